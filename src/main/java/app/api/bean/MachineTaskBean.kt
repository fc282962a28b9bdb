/*
 * Holds one machine's task listing as Gson reads it: the machine, its task details, and the
 * finished and concurrent counts.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName

data class MachineTaskBean(
        @SerializedName("machine") val machine: MachineBean?,
        @SerializedName("tasks") val tasks: List<MachineTaskDetailBean>?,
        @SerializedName("finished_count") val finishedCount: Int,
        @SerializedName("concurrent_count") val concurrentCount: Int
)
