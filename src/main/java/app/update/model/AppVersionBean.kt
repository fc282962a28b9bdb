/*
 * Gson model of one app version record, with the JSON snake_case keys mapped onto the properties.
 */
package app.update.model

import com.google.gson.annotations.SerializedName

/**
 * UpdateDialog parses versionCode and minRunVersion to Int, and it replaces a null description or
 * url with an empty string.
 */
data class AppVersionBean(
    @SerializedName(value = "app_channel")
    val appChannel: String?,
    @SerializedName(value = "created_at")
    val createdAt: Int,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "is_active")
    val isActive: Boolean,
    @SerializedName(value = "min_run_version")
    val minRunVersion: String?,
    @SerializedName(value = "platform")
    val platform: String?,
    @SerializedName(value = "position")
    val position: Int,
    @SerializedName(value = "store_url")
    val storeUrl: String?,
    @SerializedName(value = "updated_at")
    val updatedAt: Int,
    @SerializedName(value = "url")
    val url: String?,
    @SerializedName(value = "version_code")
    val versionCode: String?
)
