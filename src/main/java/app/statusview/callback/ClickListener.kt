package app.statusview.callback

import android.view.View

/**
 * Told when a status page is tapped, so the screen can load again.
 */
interface ClickListener {
    fun onClick(view: View)
}
