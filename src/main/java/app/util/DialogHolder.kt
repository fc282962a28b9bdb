package app.util

import d.n.a.j.g.i

/**
 * Holds a single shared slot, so storing a new dialog replaces the old reference.
 */
object DialogHolder {

    var dialog: i? = null
}
