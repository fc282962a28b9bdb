package app.message.model

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 消息实体
 */

data class MessageBean(
    val id: String, // id
    val title: String, // 标题
    val content: String, // 内容
    var status: Int, // 状态
    val createdAt: Long, // 创建时间
    val type: Int // 系统消息/私信
) : Serializable {

    fun isSystemMessage(): Boolean {
        return type == MessageType.SYSTEM.value
    }

    fun formatCreatedAt(): String {
        val date = Date(createdAt * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(date)
    }

}
