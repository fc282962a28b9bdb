/*
 * Lists the offered plot k sizes, each carrying its numeric value.
 */
package app.device.bean

enum class PlotKSize(val kSize: Int) {
    K25(25),
    K32(32),
    K33(33),
    K34(34),
    K35(35),
}
