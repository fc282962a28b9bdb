/*
 * Holds one card's data; desc, id, position and status aren't stored.
 */
package app.discount.model

class DiscountItem(
    val tags: List<String>?,
    desc: String,
    val discount: Int,
    val duration: Int,
    id: String,
    val name: String,
    position: Int,
    status: Int,
    var checked: Boolean = false
)
