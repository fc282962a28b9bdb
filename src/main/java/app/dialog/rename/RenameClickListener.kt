/*
 * Opens a device rename dialog on click. The host is cast to the settings binding, whose profile
 * and userInfo must both be set, or the click does nothing. The current hostname (empty if none)
 * fills the field. Cancel dismisses the dialog, and OK goes to ConfirmListener with the handler
 * and builder.
 */
package app.dialog.rename

import android.text.InputType
import android.view.View
import app.cache.dialog.ConfirmListener
import app.cache.dialog.DismissListener
import app.databinding.SettingsBinding
import app.databinding.SettingsBindingImpl
import com.allatia.chain.chap.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class RenameClickListener(private val host: RenameHost, sourceId: Int) : View.OnClickListener {
    interface RenameHost

    override fun onClick(v: View?) {
        val binding: SettingsBinding = host as SettingsBindingImpl
        val handler = binding.profile
        val userInfo = binding.userInfo
        if (handler != null && userInfo != null) {
            val oldName: String = userInfo.hostname ?: ""
            val builder = QMUIDialog.EditTextDialogBuilder(handler.context)
            builder.setTitle(R.string.device_rename_title)
            builder.setSkinManager(QMUISkinManager.defaultInstance(handler.context))
            builder.setPlaceholder(oldName)
            builder.setDefaultText(oldName)
            builder.setInputType(InputType.TYPE_CLASS_TEXT)
            builder.addAction(R.string.cancel, DismissListener)
            builder.addAction(R.string.ok, ConfirmListener(handler, builder))
            builder.create(R.style.QMUI_Dialog).show()
            // Puts the cursor after the prefilled name, so the user can edit from the end.
            builder.editText?.setSelection(oldName.length)
        }
    }
}
