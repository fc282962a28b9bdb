/*
 * Serializable device record used as an index entity: only id and name must be given, other fields
 * default to zero, false, NORMAL or empty, and getName turns a null name into an empty string.
 */
package app.device.bean

import app.index.model.IndexEntity
import java.io.Serializable

data class DeviceBean(
    val id: String,
    internal val name: String?,
    val runTime: Int = 0,
    val cpuNum: Int = 0,
    val cpuLoad: Double = 0.0,
    val memoryLoad: Double = 0.0,
    val diskLoad: Double = 0.0,
    val taskCount: Int = 0,
    val farmlandCount: Int = 0,
    val volume: Long = 0L,
    val online: Boolean = false,
    val status: DeviceStatus = DeviceStatus.NORMAL,
    val farmSize: Long = 0L,
    val uuid: String = ""
) : IndexEntity(), Serializable {
    override fun getName() = this.name ?: ""
}
