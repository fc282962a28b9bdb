package app.dialog.rename

import android.text.InputType
import android.view.View
import app.cache.dialog.ConfirmListener
import app.cache.dialog.DismissListener
import app.databinding.SettingsBinding
import app.databinding.SettingsBindingImpl
import com.qmuiteam.qmui.R
import d.n.a.g.h
import d.n.a.j.g.b

/**
 * The host must be a SettingsBindingImpl, or the cast in onClick throws ClassCastException.
 */
class RenameClickListener(private val host: RenameHost, sourceId: Int) : View.OnClickListener {
    interface RenameHost

    override fun onClick(v: View?) {
        val binding: SettingsBinding = host as SettingsBindingImpl
        val handler = binding.mHandler
        val userinfoBean = binding.mUserinfo
        // Nothing is shown until both the handler and the user info are bound.
        if (handler != null && userinfoBean != null) {
            // A missing hostname prefills an empty string.
            val oldName: String = userinfoBean.hostname ?: ""
            val dialog = b.a(handler.context)
            dialog.j(2131689606)
            dialog.i_2 = h.c(handler.context)
            dialog.k = oldName
            dialog.o = oldName
            dialog.n = InputType.TYPE_CLASS_TEXT
            dialog.b(2131689557, DismissListener)
            dialog.b(2131689728, ConfirmListener(handler, dialog))
            dialog.d(R.style.QMUI_Dialog).show()
            // The selection index is the name length, e.g. 5 for a five-character name, so it
            // falls after the last character.
            dialog.l?.setSelection(oldName.length)
        }
    }
}
