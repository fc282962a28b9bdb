package app.cache.dialog

import d.n.a.j.g.b
import d.n.a.j.g.d_2

/**
 * Shared stateless listener that only closes the dialog, whichever button was pressed.
 */
object DismissListener : d_2.a {
    override fun a(dialog: b, which: Int) {
        dialog.dismiss()
    }
}
