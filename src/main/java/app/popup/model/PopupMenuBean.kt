package app.popup.model

/**
 * One entry of a list popup; checked marks the entry in force.
 */
data class PopupMenuBean(val id: Int, val name: String, var checked: Boolean)
