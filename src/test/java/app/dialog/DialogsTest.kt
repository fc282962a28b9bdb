package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.core.AlertDialog
import app.dialog.core.base.BaseDialog
import app.dialog.list.ListBottomSheetDialog
import app.dialog.list.ListDialogListener
import com.allatia.chain.chap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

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

    @Test
    fun listSheetReportsTheTappedItem() {
        val sheet = ListBottomSheetDialog(activity)
        sheet.adapter.items = listOf("101", "202", "303")
        sheet.adapter.notifyDataSetChanged()
        sheet.recyclerView.addOnLayoutChangeListener(sheet)
        val chosen = mutableListOf<Any>()
        sheet.itemClickListener = object : ListDialogListener<String> {
            override fun onItemClick(host: BaseDialog, position: Int, item: String) { chosen.addAll(listOf(position, item)) }
            override fun onCancelClick(host: BaseDialog) { chosen.add("cancel") }
        }
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(1, "202"), chosen)
        assertFalse(sheet.isShowing())
    }
}
