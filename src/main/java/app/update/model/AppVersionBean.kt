package app.update.model

import d.h.b.z.b

data class AppVersionBean(
    @b(value = "app_channel")
    val appChannel: String?,
    @b(value = "created_at")
    val createdAt: Int,
    @b(value = "description")
    val description: String?,
    @b(value = "id")
    val id: String?,
    @b(value = "is_active")
    val isActive: Boolean,
    @b(value = "min_run_version")
    val minRunVersion: String?,
    @b(value = "platform")
    val platform: String?,
    @b(value = "position")
    val position: Int,
    @b(value = "store_url")
    val storeUrl: String?,
    @b(value = "updated_at")
    val updatedAt: Int,
    @b(value = "url")
    val url: String?,
    @b(value = "version_code")
    val versionCode: String?
)
