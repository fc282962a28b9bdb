/*
 * Shows a phone verification form whose title depends on mode, with back, bind, send-code and
 * logout actions plus a captcha field. A successful verifyCredentials disables the send button.
 * startCountdown then ticks each second, showing the seconds left from lastSendTime, and
 * re-enables the button after 60.
 */
package app.login.dialog

import account.listener.AccountOperations
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.R
import app.databinding.FormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyDialog(private val mode: Int, private val listener: AccountOperations) :
    BaseDialog<FormBinding>() {
    companion object {
        const val countdownState = 0
    }

    private var job: Job? = null//控制协程
    /**
     * startCountdown expects this to hold the send time in epoch seconds; at 0 the first check
     * sees a gap over 60 and re-enables the button at once.
     */
    var lastSendTime = 0L // 时间戳（秒）

    override fun setupViews() {
        // Mode 0 selects the guarantee title; every other value selects the privacy request title.
        if (mode == 0) {
            binding?.titleView?.text = getText(R.string.guarantee)
        } else {
            binding?.titleView?.text = getText(R.string.privacy_request)
        }
        binding?.backButton?.setOnClickListener(VerifyClickListener(0, this))
        binding?.goButton?.setOnClickListener(VerifyClickListener(1, this))
        binding?.sendCodeButton?.setOnClickListener(VerifyClickListener(2, this))
        binding?.captchaImage?.setOnClickListener(VerifyClickListener(3, this))
        binding?.captchaInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires each time the captcha text ends at exactly four characters, so deleting
                // and retyping one character sends again.
                if (s != null && s.length == 4) {
                    listener.sendCode(binding?.captchaInput?.text.toString())
                }
            }
        })
    }

    class VerifyClickListener(private val index: Int, private val owner: VerifyDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {//返回按钮点击，退出界面
                    owner.dismiss()
                }

                1 -> {//重新绑定按钮点击，重新绑定账号
                    // The !! requires a selected country code and throws if there is none.
                    owner.listener.bindAccount(
                        owner.binding?.countryPicker?.selectedCountryCode!!,
                        owner.binding?.phoneInput?.text.toString(),
                        owner.binding?.codeInput?.text.toString()
                    )
                }

                2 -> {//获取验证码按钮点击，获取验证码
                    // The button is disabled only when verifyCredentials returns true; the
                    // countdown is not started from this branch.
                    if (owner.listener.verifyCredentials(
                            owner.binding?.countryPicker?.selectedCountryCode!!,
                            owner.binding?.phoneInput?.text.toString()
                        )
                    ) {
                        owner.setButtonEnabled(false)
                    }

                }

                3 -> {//注销按钮点击，进行账号注销
                    owner.listener.logout()
                }
                else -> {//其他按钮不对响应
                    throw NullPointerException()
                }
            }
        }
    }

    //设置按钮是否可点击
    fun setButtonEnabled(enabled: Boolean) {
        // Colors and background change only while a context is attached, but isEnabled below is
        // set regardless.
        context?.resources?.apply {
            if (enabled) {//设置背景和字体颜色
                binding?.sendCodeButton?.setBackgroundResource(R.drawable.btn_red_shape)
                binding?.sendCodeButton?.setTextColor(getColor(R.color.white))
            } else {//设置字体颜色和背景
                binding?.sendCodeButton?.setTextColor(getColor(R.color.gray_color))
                binding?.sendCodeButton?.setBackgroundResource(R.drawable.btn_gray_shape)
            }
        }
        binding?.sendCodeButton?.isEnabled = enabled//设置按钮是否可点击
    }

    // The countdown ends with the dialog's views.
    override fun onDestroyView() {
        job?.cancel()
        super.onDestroyView()
    }

    fun startCountdown() {
        // Each call launches a new coroutine and overwrites job, so only the latest tick is
        // tracked for cancellation.
        job = GlobalScope.launch {//启动协程
            // Example: sent at 1000 and now 1061 gives a gap of 61, so the countdown ends; at 1030
            // the gap is 30 and another tick follows.
            if (System.currentTimeMillis() / 1000 - lastSendTime > 60) {//时差大于60则重置时间戳
                lastSendTime = 0L
                // View changes go through the main dispatcher because this coroutine runs on the
                // default dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    if (context != null) {
                        binding?.sendCodeButton?.text =
                            getString(R.string.get_code_button)
                    }
                    setButtonEnabled(true)
                }
                job?.cancel() //取消协程
                cancel() //取消当前协程作用域
            } else {
                delay(1000) //协程延时1s
                // After the one-second wait the text shows the remaining seconds, e.g. 60 - 30
                // gives "30 s", and the next tick starts from the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    //显示剩余请求验证码时长
                    binding?.sendCodeButton?.text =
                        "${60 - (System.currentTimeMillis() / 1000 - lastSendTime)} s"
                    startCountdown() //递归调用协程
                }
            }
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogSlideAnim
    }

    override val layoutId: Int
        get() = R.layout.dialog_forgot_register
}
