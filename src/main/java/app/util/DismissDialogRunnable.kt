/*
 * Dismisses the dialog held in DialogHolder, if one is set.
 */
package app.util

object DismissDialogRunnable : Runnable {
    override fun run() {
        DialogHolder.dialog?.dismiss()
    }
}
