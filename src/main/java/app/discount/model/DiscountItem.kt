package app.discount.model

/**
 * Only val/var parameters become properties. Checked starts unselected.
 */
class DiscountItem(
    val tags: List<String>?,
    desc: String,
    val quantity: Int,
    val index: Int,
    id: String,
    val name: String,
    firstExtra: Int,
    secondExtra: Int,
    var checked: Boolean = false
)
