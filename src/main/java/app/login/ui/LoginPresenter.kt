/*
 * Drives the phone login, registration and password-reset dialogs, and answers AccountManager
 * state changes with QMUI tip alerts. The dialogs call the handler methods. These check input,
 * record progress in AccountManager or in the saved phone and country code, and start the captcha,
 * SMS or account service jobs. Results come back two ways: the three local jobs report to
 * listeners attached in init, while AccountManager calls the state-change methods once
 * showRegisterDialog has registered this presenter. Only one tip alert is held at a time, and each
 * new presenter unhooks the previous one from AccountManager.
 */
package app.login.ui

import account.listener.AccountListener
import account.listener.AccountOperations
import account.listener.NewPasswordHandler
import account.listener.RegistrationHandler
import account.manager.AccountManager
import android.util.Base64
import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.FragmentManager
import app.account.PicCaptchaQuery
import app.account.CodeStatus
import app.account.PicCaptchaCheck
import app.account.SendSmsCode
import app.api.bean.AccountImgCodeBean
import app.event.LoginEvent
import app.login.dialog.LoginDialog
import app.login.dialog.RegisterDialog
import app.login.dialog.VerifyDialog
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.state.LoginState
import app.state.RegisterState
import app.state.TaskState
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import app.util.resString
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.greenrobot.eventbus.EventBus

/**
 * manager shows VerifyDialog and is also copied into dialogManager when that dialog opens, for the
 * RegisterDialog shown later.
 */
class LoginPresenter(val manager: FragmentManager) : AccountListener,
    RegistrationHandler,
    AccountOperations,
    NewPasswordHandler {

    /**
     * The single tip dialog shared by every alert and toast. createAlert dismisses the old one
     * before replacing it, and delayed dismissals read this field when they fire.
     */
    private var alertDialog: QMUITipDialog? = null
    private var loginDialog: LoginDialog? = null
    /**
     * The open VerifyDialog, if any. The captcha and SMS callbacks update it and skip their UI
     * work while it is null.
     */
    private var registerDialog: VerifyDialog? = null
    /**
     * Created on REGISTERING_SUCC and dismissed on a successful password reset.
     */
    private var resetDialog: RegisterDialog? = null

    /**
     * Set only by showRegisterDialog. While it is null, REGISTERING_SUCC builds resetDialog but
     * does not show it.
     */
    private var dialogManager: FragmentManager? = null

    /**
     * Set together with countryCode by verifyCredentials once a non-empty phone is given. Until
     * then buildAccount yields null, so sendCode, logout and the captcha reloads return without
     * doing anything.
     */
    private var phone: String? = null
    private var countryCode: String? = null

    /**
     * The init block reads all three lazy jobs to attach listeners, so each is created when
     * this presenter is constructed, not on first later use.
     */
    private val captchaImageQuery by lazy { PicCaptchaQuery() }

    private val captchaCheck by lazy { PicCaptchaCheck() }

    private val smsCodeSender by lazy { SendSmsCode() }

    init {
        // A new login flow takes the place of the last one, so each change is heard once.
        last?.let { AccountManager.instance.removeListener(it) }
        last = this
        captchaImageQuery.setListener(object : PagingListener<AccountImgCodeBean?> {
            override fun onLoadSucceeded(model: PagingModel<*>, data: AccountImgCodeBean?, vararg result: PageResult) {
                // A success must carry a non-null bean whose data holds a comma; otherwise the
                // cast, the !! or the [1] index below throws.
                val resp = data as AccountImgCodeBean
                val dialog = registerDialog
                if (dialog != null) {
                    // The image arrives as a data URI; the Base64 payload follows the comma
                    val base64Data = resp.data!!.split(",")[1]
                    val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    val binding = dialog.binding
                    binding?.captchaImage?.setImageBitmap(bitmap)
                }
            }

            // A failed image load changes nothing, so the previous picture stays on screen.
            override fun onLoadFailed(
                model: PagingModel<*>,
                message: String?,
                vararg result: PageResult
            ) {
            }
        })
        captchaCheck.setListener(object : PagingListener<Boolean?> {
            // The returned Boolean is not read. Reaching onLoadSucceeded marks the captcha as
            // passed and re-enables the dialog's button.
            override fun onLoadSucceeded(model: PagingModel<*>, data: Boolean?, vararg result: PageResult) {
                val dialog = registerDialog
                if (dialog != null) {
                    val binding = dialog.binding

                    binding?.captchaStateIcon?.setImageResource(R.drawable.ic_bitmap_eye14_24)

                    dialog.setButtonEnabled(true)
                }
            }

            override fun onLoadFailed(
                model: PagingModel<*>,
                message: String?,
                vararg result: PageResult
            ) {
                // A rejected answer fetches a fresh image for the same saved account, so the user
                // answers a new captcha.
                val account = buildAccount(countryCode, phone) ?: return
                val query = captchaImageQuery
                query.withAccount(account)
                query.load()
            }
        })
        smsCodeSender.setListener(object : PagingListener<CodeStatus> {
            override fun onLoadFailed(
                model: PagingModel<*>,
                message: String?,
                vararg result: PageResult
            ) {
                // Re-enabling the button lets the user ask for a code again.
                registerDialog?.setButtonEnabled(true)
                showToast(resString(R.string.verify_send_failed))
            }

            override fun onLoadSucceeded(model: PagingModel<*>, data: CodeStatus, vararg result: PageResult) {
                when (data) {
                    CodeStatus.SUCC -> {
                        registerDialog?.let { dialog ->
                            dialog.lastSendTime = System.currentTimeMillis() / 1000
                            dialog.startCountdown()
                        }
                    }

                    // An image captcha is needed first. This fetches one for the saved account and
                    // reveals the form holding it. The button is left alone here; a captchaCheck
                    // success enables it.
                    CodeStatus.IMG_CODE -> {
                        val account = buildAccount(countryCode, phone)
                        if (account != null) {
                            val query = captchaImageQuery
                            query.withAccount(account)
                            query.load()
                        }

                        val dialog = registerDialog
                        if (dialog != null) {
                            val binding = dialog.binding
                            binding?.formLayout?.visibility = View.VISIBLE
                        }

                        showToast(resString(R.string.verify_account_exists))
                    }

                    // A code was sent recently. The button is re-enabled without starting a new
                    // countdown.
                    CodeStatus.FREQUENT -> {
                        registerDialog?.setButtonEnabled(true)
                        showToast(resString(R.string.verify_already_sent))
                    }
                }
            }
        })
    }

    override fun reset() {
        showRegisterDialog(manager, 1)
    }

    override fun register() {
        showRegisterDialog(manager, 0)
    }

    override fun onLoginStateChanged(loginState: LoginState) {
        when (loginState) {
            LoginState.LOGGING_IN -> {
                // This loading alert has no timer. It stays until createAlert replaces it or
                // something dismisses it.
                createAlert(resString(R.string.login_authenticate), QMUITipDialog.Builder.ICON_TYPE_LOADING).show()
            }

            LoginState.LOGIN_FAILED -> {
                createAlert(resString(R.string.login_error), QMUITipDialog.Builder.ICON_TYPE_INFO).show()
                // The post runs after 1200 ms and closes whichever alert is current at that
                // moment.
                ChainApp.getInstance().handler.postDelayed({
                    alertDialog?.dismiss()
                }, 1200)
            }

            LoginState.LOGIN_SUCCESS, LoginState.LOGIN_SUC_NOT_TIPS -> {
                loginDialog?.dismiss()
                // Only LOGIN_SUCCESS shows the success alert; both post LoginEvent.
                if (loginState == LoginState.LOGIN_SUCCESS) {
                    createAlert(resString(R.string.login_success), QMUITipDialog.Builder.ICON_TYPE_SUCCESS).show()
                    ChainApp.getInstance().handler.postDelayed({
                        alertDialog?.dismiss()
                    }, 1200)
                }
                EventBus.getDefault().post(LoginEvent())
            }

            LoginState.NONE -> {}
        }
    }

    override fun onRegisterStateChanged(registerState: RegisterState) {
        when (registerState) {
            RegisterState.REGISTERING -> {
                // Like the login loading alert, this one stays until it is replaced;
                // REGISTERING_SUCC dismisses it directly.
                createAlert(resString(R.string.register_success), QMUITipDialog.Builder.ICON_TYPE_LOADING).show()
            }

            RegisterState.REGISTER_FAILED -> {
                createAlert(resString(R.string.register_error), QMUITipDialog.Builder.ICON_TYPE_INFO).show()
                ChainApp.getInstance().handler.postDelayed({
                    alertDialog?.dismiss()
                }, 1200)
            }

            RegisterState.REGISTERING_SUCC -> {
                loginDialog?.dismiss()
                alertDialog?.dismiss()
                // Each success builds a fresh RegisterDialog with this presenter as its handler,
                // replacing any earlier instance held in resetDialog.
                resetDialog = RegisterDialog(this@LoginPresenter)
                resetDialog?.let { dialog ->
                    val mgr = dialogManager
                    if (mgr != null) {
                        dialog.show(mgr, "")
                    }
                }
            }

            RegisterState.NONE -> {}
        }
    }

    override fun onAuthResultChanged(state: TaskState) {
        when (state) {
            TaskState.SUCCESS -> {
                // A finished reset closes both flow dialogs, and the success toast replaces the
                // ING loading alert.
                registerDialog?.dismiss()
                resetDialog?.dismiss()
                showToast(resString(R.string.reset_password_success))
            }

            TaskState.FAILED -> {
                showToast(resString(R.string.reset_password_error))
            }

            TaskState.ING -> {
                createAlert(resString(R.string.reset_password_loading), QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .show()
            }

            else -> {}
        }
    }

    /**
     * Checks run in the order blank, mismatch, length. So "abc" with "abd" reports a mismatch, not
     * too short. "12345" twice fails only the length check, while six characters pass.
     */
    override fun submitNewPassword(pass1: String, pass2: String) {
        if (pass1.isEmpty() || pass2.isEmpty()) {
            showToast(resString(R.string.reset_password_blank))
            return
        }

        if (pass1 != pass2) {
            showToast(resString(R.string.reset_password_mismatch))
            return
        }

        if (pass1.length < 6) {
            showToast(resString(R.string.reset_password_too_short))
            return
        }

        val accountManager = AccountManager.instance
        // Without a current user the call returns silently, before the ING state is set.
        val userProfile = accountManager.currentUser ?: return

        // ING marks a reset in flight, so repeat calls return until AccountManager leaves ING.
        if (accountManager.authResult == TaskState.ING) {
            return
        }
        accountManager.notifyAuthResult(TaskState.ING)

        // Built from the stored profile, and no "+" is added here: mobileCode "1" and mobile
        // "5550100" give "1:5550100".
        val userAccount = userProfile.mobileCode + ":" + userProfile.mobile
        val passwordResetService = accountManager.passwordResetService.value
        passwordResetService.account = userAccount
        passwordResetService.password = pass1
        passwordResetService.load()
    }

    /**
     * code is the user's captcha answer, checked for the saved account. The outcome arrives in the
     * captchaCheck listener.
     */
    override fun sendCode(code: String) {
        val account = buildAccount(countryCode, phone) ?: return
        val checker = captchaCheck
        checker.mAccount = account
        checker.mCode = code
        checker.load()
    }

    override fun verifyCredentials(countryCode: String, phone: String): Boolean {
        if (phone.isEmpty()) {
            showToast(resString(R.string.verify_phone_empty))
            return false
        }
        // Saved before the request so that the captcha callbacks, sendCode and logout use the same
        // account.
        this.phone = phone
        this.countryCode = countryCode

        // Both arguments are non-null here, so the account is always built and the SMS request
        // always starts.
        val account = buildAccount(countryCode, phone) ?: return true
        val sender = smsCodeSender
        sender.account = account
        sender.load()
        return true
    }

    override fun bindAccount(countryCode: String, phone: String, smsCode: String) {
        if (phone.isEmpty()) {
            showToast(resString(R.string.verify_phone_empty))
            return
        }

        if (smsCode.isEmpty()) {
            showToast(resString(R.string.verify_code_empty))
            return
        }

        // Never null here because both arguments are non-null Strings.
        val phAccount = buildAccount(countryCode, phone) ?: return
        val accountManager = AccountManager.instance
        // REGISTERING is set before the service starts, so a second call made while it is in
        // flight returns early.
        if (accountManager.registerState == RegisterState.REGISTERING) {
            return
        }
        accountManager.notifyRegisterState(RegisterState.REGISTERING)

        val registerService = accountManager.registerService.value
        registerService.account = phAccount
        registerService.code = smsCode
        registerService.load()
    }

    /**
     * countryCode is typed nullable but must be non-null, because the !! below throws otherwise.
     * The credentials go onto AccountManager fields before the login-key job starts, and
     * LOGGING_IN blocks a second concurrent login.
     */
    override fun submitRegistration(countryCode: String?, phone: String, password: String) {
        if (phone.isEmpty()) {
            showToast(resString(R.string.verify_phone_empty))
            return
        }

        if (password.isEmpty()) {
            showToast(resString(R.string.reset_password_blank))
            return
        }

        val accountManager = AccountManager.instance
        // "1" and "5550100" give "+1:5550100", the same format buildAccount produces.
        val accountStr = "+" + countryCode!! + ":" + phone

        if (accountManager.loginState == LoginState.LOGGING_IN) {
            return
        }
        accountManager.account = accountStr
        accountManager.password = password
        accountManager.notifyLoginState(LoginState.LOGGING_IN)

        val service = accountManager.loginKeyService.value
        service.load()
    }

    /**
     * Reloads the captcha image for the saved account and changes no login state.
     */
    override fun logout() {
        val account = buildAccount(countryCode, phone) ?: return
        val query = captchaImageQuery
        query.withAccount(account)
        query.load()
    }

    /**
     * Returns "+<code>:<phone>", so "1" and "5550100" give "+1:5550100". Either null gives null,
     * which callers treat as nothing saved yet. Empty strings are not rejected here.
     */
    private fun buildAccount(countryCode: String?, phone: String?): String? {
        return if (countryCode != null && phone != null) {
            "+" + countryCode + ":" + phone
        } else {
            null
        }
    }

    /**
     * Every alert passes through here, so a new one always closes the previous one first. The
     * context is the first entry of ChainApp.activities, and first() throws if that collection is
     * empty.
     */
    private fun createAlert(message: String, type: Int): QMUITipDialog {
        alertDialog?.dismiss()
        val context = ChainApp.activities.first()
        alertDialog = QMUITipDialog.Builder(context).setIconType(type).setTipWord(message).create()

        return alertDialog!!
    }

    /**
     * Lets login and registration success dismiss the login dialog. While it is unset, those
     * dismissals do nothing.
     */
    fun setLoginDialog(dialog: LoginDialog) {
        loginDialog = dialog
    }

    /**
     * Registers this presenter with AccountManager, so state callbacks begin only once a verify
     * dialog has opened. It also keeps manager for the RegisterDialog shown later.
     */
    private fun showRegisterDialog(manager: FragmentManager, receiveMode: Int) {
        dialogManager = manager
        AccountManager.instance.addListener(this)
        // receiveMode is passed to VerifyDialog: reset uses 1, register uses 0.
        registerDialog = VerifyDialog(receiveMode, this).also {
            it.show(manager, "")
        }
    }

    /**
     * Defaults to ICON_TYPE_INFO, as the error alerts use, and closes itself after 1200 ms.
     */
    private fun showToast(message: String, type: Int = QMUITipDialog.Builder.ICON_TYPE_INFO) {
        // The delayed dismiss reads alertDialog when it fires. If another alert replaced this one
        // within 1200 ms, that newer alert is the one closed.
        createAlert(message = message, type = type).show()
        ChainApp.getInstance().handler.postDelayed({
            alertDialog?.dismiss()
        }, 1200)
    }

    companion object {
        /**
         * The most recent presenter. init uses it to remove the older presenter's AccountManager
         * listener, and it keeps that presenter and its dialogs referenced until the next
         * presenter is built.
         */
        private var last: LoginPresenter? = null
    }
}
