/*
 * Clears the update dialog's alert dialog and progress layout references when it is dismissed.
 */
package app.update

import android.content.DialogInterface

class DismissListener(private val dialog: UpdateDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        this.dialog.progressLayout = null
        this.dialog.dialog = null
    }
}
