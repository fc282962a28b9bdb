/*
 * Gson target for a plotting configuration: bucket, thread, buffer and drawing settings, the save
 * and temp directories, the target directory list, and per-disk maps for cache and usage.
 */
package app.api.bean

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class PlotConfigApiBean(
        @SerializedName("buckets") val buckets: Int,
        @SerializedName("cache_directories") private val cache_directories: MutableList<String>?,
        @SerializedName("cache_disks") val cacheDisks: HashMap<String,Int>?,
        @SerializedName("disk_usage") val diskUsage: HashMap<String, DiskUsageApiBean>?,
        @SerializedName("drawing_count") val drawingCount: Int,
        @SerializedName("drawing_size") val drawingSize: Int,
        @SerializedName("emergency_directories") private val emergency_directories: Any?,
        @SerializedName("fingerprint") val fingerprint: Int,
        @SerializedName("host_id") val hostId: String?,
        @SerializedName("interval") val interval: String?,
        @SerializedName("member_id") private val member_id: String?,
        @SerializedName("memory_buffer_size") val memoryBufferSize: Int,
        @SerializedName("processes") private val processes: Int,
        @SerializedName("save_dir") val saveDir: String,
        @SerializedName("target_directories") val targetDirectories: MutableList<String>?,
        @SerializedName("temp_dir") val tempDir: String,
        @SerializedName("threads") val threads: Int,
        @SerializedName("uuid") val uuid: String?
){
}
