/*
 * Classifies a disk as temporary, target, or any other kind.
 */
package app.device.bean

enum class DiskType {
    TempDisk,
    TargetDisk,
    Other;
}
