/*
 * Gson target for one page of task history: the average time, the page's entries and the total
 * count, with the page number kept private.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class MachineTaskHistoryBean(
        @SerializedName("avg_time") val avgTime: Double,
        @SerializedName("data") val data: MutableList<MachineHistoryTaskInfoBean>?,
        @SerializedName("page") private val page: Int,
        @SerializedName("total") val total: Int
) {

}
