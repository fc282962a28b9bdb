package d.a.a.a.a.b.devicemodel

/**
 * The adapter maps expansion to view type 0 and mini to 1.
 */
enum class ViewMode {
    expansion,
    mini
}
