/*
 * Gson target for a single task entry; only the task id, start time and percentage are readable,
 * while the plot id, finished flag and estimate stay private.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class MachineTaskDetailBean(
        @SerializedName("task_id") val taskId: String,
        @SerializedName("plot_id") private val plot_id: String?,
        @SerializedName("finished") private val finished: Boolean,
        @SerializedName("start_at") val startAt: Long,
        @SerializedName("estimate") private val estimate: Long,
        @SerializedName("percentage") val percentage: Double
)
