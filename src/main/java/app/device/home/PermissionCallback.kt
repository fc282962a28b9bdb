/*
 * Shared permission callback whose grant handler does nothing.
 */
package app.device.home

import com.hjq.permissions.OnPermissionCallback

/**
 * 单例权限回调
 */
object PermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) = Unit
}
