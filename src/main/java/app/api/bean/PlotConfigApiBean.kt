package app.api.bean

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Map keys come from the JSON object keys. emergency_directories is Any, so Gson fills it with
 * whatever structure arrives, including lists, maps, or numbers as Double. Collections may be
 * null, and absent Int fields become 0.
 */
data class PlotConfigApiBean(
        @SerializedName("buckets") val buckets: Int,
        @SerializedName("cache_directories") private val cache_directories: MutableList<String>?,
        @SerializedName("cache_disks") val cache_disks: HashMap<String,Int>?,
        @SerializedName("disk_usage") val disk_usage: HashMap<String, DiskUsageApiBean>?,
        @SerializedName("drawing_count") val drawing_count: Int,
        @SerializedName("drawing_size") val drawing_size: Int,
        @SerializedName("emergency_directories") private val emergency_directories: Any?,
        @SerializedName("fingerprint") val fingerprint: Int,
        @SerializedName("host_id") val host_id: String?,
        @SerializedName("interval") val interval: String?,
        @SerializedName("member_id") private val member_id: String?,
        @SerializedName("memory_buffer_size") val memory_buffer_size: Int,
        @SerializedName("processes") private val processes: Int,
        @SerializedName("save_dir") val save_dir: String?,
        @SerializedName("target_directories") val target_directories: MutableList<String>?,
        @SerializedName("temp_dir") val temp_dir: String?,
        @SerializedName("threads") val threads: Int,
        @SerializedName("uuid") val uuid: String?
){
}
