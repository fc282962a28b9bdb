/*
 * Handles the confirm button of a logout dialog. It dismisses the dialog, sends a logout request
 * when the current user has a token, then goes back from the host's activity.
 */
package app.me.listener

import account.manager.AccountManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * 自定义Dialog弹窗取消登录的确认按钮
 */
class LogoutConfirmListener(private val host: LogoutHost) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, which: Int) {
        dialog?.dismiss()
        //退出登录
        AccountManager.instance.apply {
            // With no signed-in user or no token, the request is skipped, but the host still goes
            // back.
            currentUser?.token?.let {
                logoutService.value.apply {
                    token = it
                    load()
                }
            }
        }
        host.activity.onBackPressed()
    }
}
