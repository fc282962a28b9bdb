/*
 * Describes one task record as Gson reads it from JSON, with its timing, progress and outcome.
 * created_at, start_at, end_at and estimate are Long, but updated_at is Int, so an updated_at
 * beyond Int range makes the parse fail. Absent booleans read as false and absent numbers as 0.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class MachineHistoryTaskInfoBean(
    @SerializedName("created_at")
    val created_at: Long,
    @SerializedName("end_at")
    val endAt: Long,
    @SerializedName("estimate")
    val estimate: Long,
    @SerializedName("finished")
    val finished: Boolean,
    @SerializedName("host_id")
    val host_id: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("member_id")
    val member_id: String?,
    @SerializedName("percentage")
    val percentage: Int,
    @SerializedName("plot_id")
    val plot_id: String?,
    @SerializedName("start_at")
    val startAt: Long,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("success")
    val success: Boolean,
)
