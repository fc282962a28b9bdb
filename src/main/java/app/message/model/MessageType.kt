package app.message.model

/**
 * 列表类型
 */

enum class MessageType(val value: Int) {
    SYSTEM(1), // 系统消息
    PRIVATE(2), // 私信
}
