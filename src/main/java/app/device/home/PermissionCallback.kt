package app.device.home

import d.k.a.d_2

/**
 * 单例权限回调
 */
object PermissionCallback : d_2 {
    /**
     * The result is ignored, and one shared instance serves every request.
     */
    override fun a(permissions: List<String>, all: Boolean) = Unit
}
