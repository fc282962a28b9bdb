/*
 * Collects the plot settings sent for one device's client, adding cache_disks and total_draw
 * beyond PlotConfigBean. Every property is a var with a default, so an instance can start empty
 * and be filled field by field; each SerializedName pins its JSON key regardless of the property
 * name.
 */
package app.device.bean

import com.google.gson.annotations.SerializedName

/**
 * Null and 0 are the unset defaults; with Gson's default settings, null properties are left out of
 * the JSON while zeros are still written.
 */
data class SetPlotConfigBean(
    // 客户端设备host id
    @SerializedName("host_id")
    var host_id: String? = null,
    
    // 设备上的客户端程序uuid
    @SerializedName("uuid")
    var uuid: String? = null,
    
    // 桶大小
    @SerializedName("buckets")
    var buckets: Int = 0,
    
    // 缓存盘名字和线程设置，{磁盘A: 线程数}
    @SerializedName("cache_disks")
    var cache_disks: HashMap<String, Int>? = null,
    
    @SerializedName("drawing_count")
    var drawing_count: Int = 0,
    
    // plot尺寸
    @SerializedName("drawing_size")
    var drawing_size: Int = 0,
    
    @SerializedName("fingerprint")
    var fingerprint: Int = 0,
    
    @SerializedName("interval")
    var interval: String? = null,
    
    // 管理内存
    @SerializedName("memory_buffer_size")
    var memory_buffer_size: Int = 0,
    
    // 软件运行结束后存放目录
    @SerializedName("save_dir")
    var save_dir: String? = null,
    
    // 目标盘符
    @SerializedName("target_directories")
    var target_directories: List<String>? = null,
    
    // 软件临时文件存放目录
    @SerializedName("temp_dir")
    var temp_dir: String? = null,
    
    // plot绘制的线程数
    @SerializedName("threads")
    var threads: Int = 0,
    
    // plot绘制的总数量
    @SerializedName("total_draw")
    var total_draw: Int = 0
)
