package app.login.ui

import account.listener.AccountListener
import account.listener.AccountOperations
import account.listener.AuthErrorListener
import account.listener.RegistrationHandler
import account.manager.AccountManager
import android.util.Base64
import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.FragmentManager
import app.account.AccountQuery
import app.account.CodeStatus
import app.account.ResetPassword
import app.account.SendStatusCheck
import app.api.bean.AccountImgCodeBean
import app.databinding.FormBinding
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

class LoginPresenter(val manager: FragmentManager) : AccountListener,
    RegistrationHandler,
    AccountOperations,
    AuthErrorListener {

    private var alertDialog: QMUITipDialog? = null
    private var loginDialog: LoginDialog? = null
    private var registerDialog: VerifyDialog? = null
    private var resetDialog: RegisterDialog? = null

    private var dialogManager: FragmentManager? = null

    private var phone: String? = null
    private var countryCode: String? = null

    /**
     * The init block reads all three lazy presenters to attach listeners, so each is created when
     * this presenter is constructed, not on first later use.
     */
    private val accountPresenterLazy = lazy { AccountQuery() }
    private val accountPresenter by accountPresenterLazy

    private val captchaPresenterLazy = lazy { ResetPassword() }
    private val captchaPresenter by captchaPresenterLazy

    private val sessionPresenterLazy = lazy { SendStatusCheck() }
    private val sessionPresenter by sessionPresenterLazy

    init {
        // A new login flow takes the place of the last one, so each change is heard once.
        last?.let { AccountManager.instance.removeListener(it) }
        last = this
        accountPresenter.setListener(object : PagingListener<AccountImgCodeBean?> {
            override fun onLoadSucceeded(model: PagingModel<*>, data: AccountImgCodeBean?, vararg result: PageResult) {
                val resp = data as AccountImgCodeBean
                val dialog = registerDialog
                // The image is applied only while a verify dialog exists; a response arriving with
                // no dialog is dropped.
                if (dialog != null) {
                    // The image arrives as a data URI; the Base64 payload follows the comma
                    val base64Data = resp.data!!.split(",")[1]
                    val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    val binding = dialog.binding as FormBinding?
                    binding?.captchaImage?.setImageBitmap(bitmap)
                }
            }

            override fun onLoadFailed(
                model: PagingModel<*>,
                message: String?,
                vararg result: PageResult
            ) {
            }
        })
        captchaPresenter.setListener(object : PagingListener<Boolean?> {
            override fun onLoadSucceeded(model: PagingModel<*>, data: Boolean?, vararg result: PageResult) {
                data as Boolean
                val dialog = registerDialog
                if (dialog != null) {
                    val binding = dialog.binding

                    binding?.captchaStateIcon?.setImageResource(R.drawable.ic_bitmap_eye14_24)

                    dialog.setButtonEnabled(true)
                }

                registerDialog?.setButtonEnabled(true)
            }

            override fun onLoadFailed(
                model: PagingModel<*>,
                message: String?,
                vararg result: PageResult
            ) {
                // A failed check reloads the image code for the phone saved by verifyCredentials;
                // with no saved phone nothing is reloaded.
                val p = buildAccount(countryCode, phone) ?: return
                val presenter = accountPresenter
                presenter.withAccount(p)
                presenter.load()
            }
        })
        sessionPresenter.setListener(object : PagingListener<CodeStatus> {
            override fun onLoadFailed(
                model: PagingModel<*>,
                message: String?,
                vararg result: PageResult
            ) {
                registerDialog?.setButtonEnabled(true)
                showToast(resString(R.string.verify_send_failed))
            }

            override fun onLoadSucceeded(model: PagingModel<*>, data: CodeStatus, vararg result: PageResult) {
                val challengeResult = data as CodeStatus
                when (challengeResult) {
                    CodeStatus.SUCC -> {
                        registerDialog?.let { dialog ->
                            dialog.lastSendTime = System.currentTimeMillis() / 1000
                            dialog.startCountdown()
                        }
                    }

                    CodeStatus.IMG_CODE -> {
                        val p = buildAccount(countryCode, phone)
                        if (p != null) {
                            val presenter = accountPresenter
                            presenter.withAccount(p)
                            presenter.load()
                        }

                        val dialog = registerDialog
                        if (dialog != null) {
                            val binding = dialog.binding as FormBinding?
                            binding?.formLayout?.visibility = View.VISIBLE
                        }

                        showToast(resString(R.string.verify_account_exists))
                    }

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
        // Branches on ordinal, so reordering LoginState constants changes which branch runs;
        // ordinal 0 is ignored.
        when (loginState.ordinal) {
            1 -> {
                createAlert(resString(R.string.login_authenticate), 1).show()
            }

            2 -> {
                createAlert(resString(R.string.login_error), 4).show()
                // After 1200 ms this dismisses whichever alert is current then, which may be a
                // newer one, since createAlert replaces alertDialog.
                ChainApp.getInstance().handler.postDelayed({
                    alertDialog?.dismiss()
                }, 1200)
            }

            3, 4 -> {
                loginDialog?.dismiss()
                // Of ordinals 3 and 4, only LOGIN_SUCCESS shows the success alert; both post
                // LoginEvent.
                if (loginState == LoginState.LOGIN_SUCCESS) {
                    loginDialog?.dismiss()
                    createAlert(resString(R.string.login_success), 2).show()
                    ChainApp.getInstance().handler.postDelayed({
                        alertDialog?.dismiss()
                    }, 1200)
                }
                EventBus.getDefault().post(LoginEvent())
            }
        }
    }

    override fun onRegisterStateChanged(registerState: RegisterState) {
        // Also keyed on ordinal, so RegisterState order must stay fixed.
        when (registerState.ordinal) {
            1 -> {
                createAlert(resString(R.string.register_success), 1).show()
            }

            2 -> {
                createAlert(resString(R.string.register_error), 4).show()
                ChainApp.getInstance().handler.postDelayed({
                    alertDialog?.dismiss()
                }, 1200)
            }

            3 -> {
                loginDialog?.dismiss()
                alertDialog?.dismiss()
                resetDialog = RegisterDialog(this@LoginPresenter)
                resetDialog?.let { dialog ->
                    val mgr = dialogManager
                    // dialogManager is set only by showRegisterDialog; before that the reset
                    // dialog is created but not shown.
                    if (mgr != null) {
                        dialog.show(mgr, "")
                    }
                }
            }
        }
    }

    override fun onAuthResultChanged(challengeResult: TaskState) {
        when (challengeResult) {
            TaskState.SUCCESS -> {
                registerDialog?.dismiss()
                resetDialog?.dismiss()
                showToast(resString(R.string.reset_password_success))
            }

            TaskState.FAILED -> {
                showToast(resString(R.string.reset_password_error))
            }

            TaskState.ING -> {
                createAlert(resString(R.string.reset_password_loading), 1)
                    .show()
            }

            else -> {}
        }
    }

    override fun onError(pass1: String, pass2: String) {
        // Checks run in order blank, mismatch, then length, so only the first failing rule is
        // reported; "abc12" with a matching repeat fails on length 5 < 6.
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

        val accountPresenter = AccountManager.instance
        val userProfile = accountPresenter.currentUser ?: return

        // A reset already in progress is not resubmitted; the state is set to ING before load so a
        // second tap returns here.
        if (accountPresenter.authResult == TaskState.ING) {
            return
        }
        accountPresenter.notifyAuthResult(TaskState.ING)

        // This account string has no "+" prefix, unlike the one built by buildAccount.
        val userAccount = userProfile.mobileCode + ":" + userProfile.mobile
        val resetService = accountPresenter.resetService.value
        resetService.account = userAccount
        resetService.password = pass1
        resetService.load()
    }

    override fun sendCode(info: String) {
        // Uses the phone and country code saved by verifyCredentials; before that call both are
        // null and nothing is sent.
        val phs = buildAccount(countryCode, phone) ?: return
        val presenter = captchaPresenter
        presenter.mAccount = phs
        presenter.mCode = info
        presenter.load()
    }

    override fun verifyCredentials(countryCode: String, phone: String): Boolean {
        if (phone.isEmpty()) {
            showToast(resString(R.string.verify_phone_empty))
            return false
        }
        this.phone = phone
        this.countryCode = countryCode

        // Both arguments are non-null here, so the account is always built and the session check
        // always starts.
        val account = buildAccount(countryCode, phone) ?: return true
        val presenter = sessionPresenter
        presenter.account = account
        presenter.load()
        return true
    }

    override fun bindAccount(countryCode: String, phone: String, verify: String) {
        if (phone.isEmpty()) {
            showToast(resString(R.string.verify_phone_empty))
            return
        }

        if (verify.isEmpty()) {
            showToast(resString(R.string.verify_code_empty))
            return
        }

        val phAccount = buildAccount(countryCode, phone) ?: return
        val accountManager = AccountManager.instance
        // Prevents a second registration request while one is in progress; the state is set before
        // load.
        if (accountManager.registerState == RegisterState.REGISTERING) {
            return
        }
        accountManager.notifyRegisterState(RegisterState.REGISTERING)

        val registerService = accountManager.registerService.value
        registerService.account = phAccount
        registerService.code = verify
        registerService.load()
    }

    override fun submitRegistration(countryCode: String?, phone: String, password: String) {
        if (phone.isEmpty()) {
            showToast(resString(R.string.verify_phone_empty))
            return
        }

        if (password.isEmpty()) {
            showToast(resString(R.string.reset_password_blank))
            return
        }

        val accountPresenter = AccountManager.instance
        // A null country code throws here, before the login-state check; "1" and "5550100" give
        // "+1:5550100".
        val accountStr = "+" + countryCode!! + ":" + phone

        // A login already in progress is not restarted; account and password are written only
        // after this check.
        if (accountPresenter.loginState == LoginState.LOGGING_IN) {
            return
        }
        accountPresenter.account = accountStr
        accountPresenter.password = password
        accountPresenter.notifyLoginState(LoginState.LOGGING_IN)

        val service = accountPresenter.tokenService.value
        service.load()
    }

    override fun logout() {
        val account = buildAccount(countryCode, phone) ?: return
        val presenter = accountPresenter
        presenter.withAccount(account)
        presenter.load()
    }

    /**
     * Yields null unless both parts are known; "1" and "5550100" give "+1:5550100".
     */
    private fun buildAccount(cc: String?, phone: String?): String? {
        return if (cc != null && phone != null) {
            "+" + cc + ":" + phone
        } else {
            null
        }
    }

    private fun createAlert(message: String, type: Int): QMUITipDialog {
        // Only one alert is held: the previous one is dismissed before the new one replaces it.
        alertDialog?.dismiss()
        // Builds on the first activity in ChainApp.activities; first() throws if that list is
        // empty.
        val context = ChainApp.activities.first()
        alertDialog = QMUITipDialog.Builder(context).setIconType(type).setTipWord(message).create()

        return alertDialog!!
    }

    fun setLoginDialog(dialog: LoginDialog) {
        loginDialog = dialog
    }

    private fun showRegisterDialog(manager: FragmentManager, receiveMode: Int) {
        // Kept so onRegisterStateChanged can later show the reset dialog on the same manager.
        dialogManager = manager
        AccountManager.instance.addListener(this)
        // receiveMode is passed to VerifyDialog: login uses 1, register uses 0.
        registerDialog = VerifyDialog(receiveMode, this).also {
            it.show(manager, "")
        }
    }

    /**
     * Defaults to type 4, the same type the error alerts use, and closes itself after 1200 ms.
     */
    private fun showToast(message: String, type: Int = 4) {
        createAlert(message = message, type = type).show()
        ChainApp.getInstance().handler.postDelayed({
            alertDialog?.dismiss()
        }, 1200)
    }

    companion object {
        private var last: LoginPresenter? = null
    }
}
