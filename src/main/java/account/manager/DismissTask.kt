/*
 * Runnable that closes its tip dialog when run; AccountManager posts it with a delay.
 */
package account.manager

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

// 定义一个任务，用于关闭对话框
class DismissTask(
    private val dialog: QMUITipDialog,
) : Runnable {
    // 当任务运行时，关闭对话框
    override fun run() {
        dialog.dismiss()
    }
}
