/*
 * A stateless singleton dialog action that only dismisses the dialog and does nothing when the
 * dialog is null.
 */
package app.me.listener

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * 自定义Dialog弹窗取消登录的取消按钮
 */
object DismissListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, which: Int) {
        dialog?.dismiss()
    }
}
