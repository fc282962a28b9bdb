/*
 * Gson maps the JSON keys named in each annotation onto these fields. machine is parsed from a
 * nested JSON object. mobileCode is the only property whose Kotlin name differs from its JSON key,
 * "mobile_code".
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("channel_id")
    val channel_id: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("created_at")
    val created_at: Int,
    @SerializedName("id")
    val id: String?,
    @SerializedName("invite_count")
    val invite_count: Int,
    @SerializedName("invite_uid")
    val invite_uid: String?,
    @SerializedName("is_paid")
    val is_paid: Boolean,
    @SerializedName("last_login_ip")
    val last_login_ip: String?,
    @SerializedName("machine")
    val machine: Machine?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("mobile_code")
    val mobileCode: String?,
    @SerializedName("register_city")
    val register_city: String?,
    @SerializedName("register_ip")
    val register_ip: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("username")
    val username: String?
)
