/*
 * Builds two alert dialogs from the same stop layout under Robolectric, each with its own close
 * listener on the cancel button. The test then checks that a click closes only the dialog the
 * button belongs to.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.core.AlertDialog
import com.allatia.chain.chap.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Dismisses whichever dialog is handed to the listener, so one class works for every dialog it
     * is attached to.
     */
    private class CloseListener : AlertDialog.OnViewClickListener {
        override fun onClick(view: View, dialog: AlertDialog) = dialog.dismiss()
    }

    @Test
    fun eachDialogsButtonClosesThatDialog() {
        val dialogs = List(2) {
            AlertDialog.AlertDialogBuilder(activity).setLayoutId(R.layout.alert_dialog_stop)
                .setOnViewClickListener(R.id.bt_cancel, CloseListener()).create().apply { show() }
        }
        dialogs[0].findViewById<View>(R.id.bt_cancel).performClick()
        assertFalse(dialogs[0].isShowing)
        assertTrue(dialogs[1].isShowing)
    }

}
