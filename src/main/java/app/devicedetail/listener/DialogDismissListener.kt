/*
 * A single shared dialog action that only closes the dialog it was clicked in and ignores the
 * action index.
 */
package app.devicedetail.listener

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object DialogDismissListener : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }

}
