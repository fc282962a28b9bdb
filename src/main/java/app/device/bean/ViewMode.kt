/*
 * Selects between the two device list layouts, expansion and mini.
 */
package app.device.bean

enum class ViewMode {
    expansion,
    mini
}
