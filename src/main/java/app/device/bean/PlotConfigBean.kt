/*
 * Holds plot settings for one host and uuid: sizes, memory, threads, buckets, directories and
 * counts. Unlike the camelCase beans, several property names stay snake_case without
 * SerializedName, so renaming one changes the key it is read under.
 */
package app.device.bean

data class PlotConfigBean(
    val uuid: String,
    val host_id: String,
    val drawingSize: Int, //Plot大小
    val processes: Int,
    val interval: String,
    val memoryBufferSize: Int, //内存
    val threads: Int, //线程
    val buckets: Int,
    val target_directories: List<String>,
    val drawing_count: Int,
    val fingerprint: Int,
    val save_dir: String,
    val temp_dir: String
)
