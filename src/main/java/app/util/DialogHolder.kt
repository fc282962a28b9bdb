package app.util

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Holds a single shared slot, so storing a new dialog replaces the old reference.
 */
object DialogHolder {

    var dialog: QMUITipDialog? = null

    /** The same slot as dialog. */
    var tipDialog by ::dialog
}
