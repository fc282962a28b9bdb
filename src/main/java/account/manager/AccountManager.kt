/*
 * Holds one account session, shared through instance. It restores the saved user from preferences,
 * wires listeners onto the key-fetch, login, register, password-reset and logout tasks, and passes
 * each resulting state to registered AccountListener observers. Login runs in two steps: when the
 * key-fetch task succeeds, it hashes the stored password with the returned key and only then
 * starts the login task. A successful login or registration stores the user as JSON under
 * account_info and sets a push alias, while logout or a failed password reset clears it.
 */
package account.manager

import account.listener.AccountListener
import android.content.Context
import app.account.FetchMemberInfo
import app.account.FetchEncryptKey
import app.account.Login
import app.account.PasswordReset
import app.account.Register
import app.account.Logout
import app.event.LogoutEvent
import app.me.bean.AccountBean
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.prefs.CommonPrefs
import app.prefs.PrefsBase
import app.push.BindPushTokenTask
import app.push.DeleteAliasCallback
import app.push.SetAliasCallback
import app.state.LoginState
import app.state.RegisterState
import app.state.TaskState
import app.util.CommonUtils
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.umeng.message.PushAgent
import org.greenrobot.eventbus.EventBus

class AccountManager {
    /**
     * Restored from preferences in init, replaced by saveAccountInfo and set to null by
     * clearAccount.
     */
    var currentUser: AccountBean? = null
    /**
     * Each state field holds the last value given to its notify method, so late observers can read
     * the current state.
     */
    var loginState = LoginState.NONE
    /**
     * Read by the key-fetch success handler; if either is null there, login is reported as
     * LOGIN_FAILED instead of being attempted.
     */
    var account: String? = null
    var password: String? = null
    var authResult = TaskState.NONE
    var registerState = RegisterState.NONE
    /**
     * Kept free of duplicates by addListener; notifications visit it in registration order.
     */
    private val listeners: MutableList<AccountListener> =
        ArrayList()

    /**
     * Exposed as a Lazy rather than delegated, so callers reach the task through value; init
     * forces it at once to attach its listener.
     */
    val loginKeyService = lazy { FetchEncryptKey() }

    private val loginService by lazy { Login() }

    val passwordResetService = lazy { PasswordReset() }

    val logoutService = lazy { Logout() }

    val registerService = lazy { Register() }

    fun addListener(accountListener: AccountListener) {
        if (!listeners.contains(accountListener)) {
            listeners.add(accountListener)
        }
    }

    fun removeListener(accountListener: AccountListener) {
        listeners.remove(accountListener)
    }

    fun clearAccount() {
        // Removes the member_id push alias for the user's id before the user is dropped, because
        // the id is unavailable afterwards.
        currentUser?.apply {
            id?.let {
                PushAgent.getInstance(ChainApp.getContext()).deleteAlias(it, "member_id", DeleteAliasCallback)
            }
        }
        currentUser = null
        CommonPrefs.getInstance().putString("account_info", "")
    }

    private val memberInfoService by lazy { FetchMemberInfo() }

    /**
     * Each notify method stores the state before calling listeners, so a listener that reads the
     * field back sees the new value.
     */
    fun notifyAuthResult(result: TaskState) {
        authResult = result
        listeners.forEach { listener ->
            listener.onAuthResultChanged(authResult)
        }
    }

    fun notifyLoginState(state: LoginState) {
        loginState = state
        listeners.forEach { listener ->
            listener.onLoginStateChanged(loginState)
        }
    }

    fun notifyRegisterState(state: RegisterState) {
        registerState = state
        listeners.forEach { listener ->
            listener.onRegisterStateChanged(registerState)
        }
    }

    companion object {
        val instance: AccountManager = AccountManager()

        /**
         * Used for both logout success and failure. It clears the account, shows an info tip on
         * the first tracked activity, then reports LoginState.NONE and posts LogoutEvent. first()
         * throws if no activity is tracked.
         */
        private fun showLogoutDialog(manager: AccountManager) {
            manager.clearAccount()
            val context = ChainApp.activities.first()
            val builder = QMUITipDialog.Builder(context)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            builder.setTipWord(CommonUtils.getString(R.string.account_logged_out))
            val dialog = builder.create()
            dialog.show()
            // DismissTask closes the tip after 1200 ms without any user action.
            ChainApp.getInstance().handler.postDelayed(DismissTask(dialog), 1200L)

            manager.notifyLoginState(LoginState.NONE)

            EventBus.getDefault().post(LogoutEvent())
        }

        /**
         * Sets the member_id push alias, binds the stored push device token to the account's
         * token, then caches and persists the account.
         */
        private fun saveAccountInfo(manager: AccountManager, account: AccountBean?) {
            account?.apply {
                id?.let {
                    PushAgent.getInstance(ChainApp.getContext()).setAlias(it, "member_id", SetAliasCallback)
                }
            }

            val tk = account?.token
            val ymToken = CommonPrefs.getInstance().prefs.getString("key_ym_token","")
            // If no device token is stored yet, the binding is skipped.
            if (ymToken.isNotEmpty()) {
                BindPushTokenTask().apply {
                    this.token = tk
                    this.deviceToken = ymToken
                    load()
                }
            }

            manager.currentUser = account
            // The whole bean, token included, is written so that init can later restore the
            // session.
            val json = Gson().toJson(account)
            CommonPrefs.getInstance().putString("account_info", json)
        }
    }

    init {
        // 账号配置文件按需创建
        if (CommonPrefs.accountPrefs == null) {
            CommonPrefs.accountPrefs = PrefsBase.application.getSharedPreferences("account_config", Context.MODE_PRIVATE)
        }
        val userString: String? =
            CommonPrefs.accountPrefs!!.getString("account_info", "")
        currentUser =
            Gson().fromJson(userString, AccountBean::class.java)
        // A restored token counts as logged in and is reported as LOGIN_SUC_NOT_TIPS, not
        // LOGIN_SUCCESS. No listener can be registered yet at this point, so only loginState
        // changes.
        if (currentUser?.token != null) {
            notifyLoginState(LoginState.LOGIN_SUC_NOT_TIPS)
        }

        loginService.setListener(object : PagingListener<AccountBean?> {
            override fun onLoadFailed(task: PagingModel<*>, message: String?, vararg result: PageResult) {
                notifyLoginState(LoginState.LOGIN_FAILED)
            }

            override fun onLoadSucceeded(task: PagingModel<*>, data: AccountBean?, vararg result: PageResult) {
                // The cast requires a non-null bean; a null result would throw here instead of
                // being reported as failure.
                saveAccountInfo(this@AccountManager, data as AccountBean)

                notifyLoginState(LoginState.LOGIN_SUCCESS)
            }
        })

        loginKeyService.value.setListener(object : PagingListener<String?> {
            override fun onLoadFailed(task: PagingModel<*>, message: String?, vararg result: PageResult) {
                notifyLoginState(LoginState.LOGIN_FAILED)
            }

            override fun onLoadSucceeded(task: PagingModel<*>, data: String?, vararg result: PageResult) {
                val token = data as String
                if (account != null && password != null) {
                    // The server key is mixed into a second hash, so loginService receives a
                    // derived value, never the plain password: key K and password p send hash(K +
                    // hash("initap_p")).
                    val pk = CommonUtils.hash("initap_$password")
                    val secret = CommonUtils.hash(token + pk)

                    loginService.apply {
                        account = this@AccountManager.account!!
                        password = secret
                        load()
                    }
                } else {
                    notifyLoginState(LoginState.LOGIN_FAILED)
                }
            }
        })

        registerService.value.setListener(object : PagingListener<AccountBean?> {
            override fun onLoadFailed(task: PagingModel<*>, message: String?, vararg result: PageResult) {
                notifyRegisterState(RegisterState.REGISTER_FAILED)
            }

            override fun onLoadSucceeded(task: PagingModel<*>, data: AccountBean?, vararg result: PageResult) {
                saveAccountInfo(this@AccountManager, data as AccountBean)

                notifyRegisterState(RegisterState.REGISTERING_SUCC)
            }
        })

        passwordResetService.value.setListener(object : PagingListener<Boolean> {
            override fun onLoadFailed(task: PagingModel<*>, message: String?, vararg result: PageResult) {
                // A failed reset drops the stored session as well as reporting FAILED.
                clearAccount()
                notifyAuthResult(TaskState.FAILED)
            }

            override fun onLoadSucceeded(task: PagingModel<*>, data: Boolean, vararg result: PageResult) {
                // Auth SUCCESS is sent before LOGIN_SUCCESS, so listeners see the auth result
                // first.
                notifyAuthResult(TaskState.SUCCESS)
                notifyLoginState(LoginState.LOGIN_SUCCESS)
            }
        })

        logoutService.value.setListener(object : PagingListener<Boolean?> {
            override fun onLoadFailed(task: PagingModel<*>, message: String?, vararg result: PageResult) {
                // Failure and success take the same path, so the local session is cleared whatever
                // the server replies.
                showLogoutDialog(this@AccountManager)
            }

            override fun onLoadSucceeded(task: PagingModel<*>, data: Boolean?, vararg result: PageResult) {
                showLogoutDialog(this@AccountManager)
            }
        })
    }
}
