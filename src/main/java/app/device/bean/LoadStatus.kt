package app.device.bean

/**
 * NONE means no fetch was attempted yet, which is distinct from Failed.
 */
enum class LoadStatus {
    NONE,//未获取
    Loading,//加载中
    Success,//获取成功
    Failed,//获取失败
}
