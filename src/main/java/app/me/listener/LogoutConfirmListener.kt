package app.me.listener

import account.manager.AccountManager
import app.account.TokenVerify
import d.n.a.j.g.b
import d.n.a.j.g.d_2

/**
 * 自定义Dialog弹窗取消登录的确认按钮
 */
class LogoutConfirmListener(private val host: LogoutHost) : d_2.a {
    override fun a(dialog: b?, which: Int) {
        dialog?.dismiss()
        //退出登录
        AccountManager.instance.apply {
            // The token request is sent only when a current user has a token.
            currentUser?.token?.let {
                (pushService.value as TokenVerify).apply {
                    token = it
                    load()
                }
            }
        }
        // Leaves the screen whether or not a token was sent.
        host.activity.onBackPressed()
    }
}
