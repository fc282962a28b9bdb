package app.me.listener

import d.n.a.j.g.b
import d.n.a.j.g.d_2

/**
 * 自定义Dialog弹窗取消登录的取消按钮
 */
object DismissListener : d_2.a {
    override fun a(dialog: b?, which: Int) {
        // Only closes the dialog; a null dialog does nothing.
        dialog?.dismiss()
    }
}
