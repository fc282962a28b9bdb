/*
 * Shows the login form and hands its button presses to a RegistrationHandler. setupViews gives
 * each button a LoginClickListener with a fixed index, and onClick dispatches on that index,
 * reading the current form fields through the owning dialog's binding.
 */
package app.login.dialog

import account.listener.RegistrationHandler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.databinding.LoginFormBinding
import com.allatia.chain.chap.R

/**
 * Forwards clicks to RegistrationHandler. forgotView resets, registerView registers, submitView
 * submits, and eyeButton toggles masking.
 */
class LoginDialog(private val listener: RegistrationHandler) :
    BaseDialog<LoginFormBinding>() {

    /**
     * Indices 0 to 3 must match the branches in LoginClickListener.onClick.
     */
    override fun setupViews() {
        binding?.forgotView?.setOnClickListener(LoginClickListener(0, this))
        binding?.registerView?.setOnClickListener(LoginClickListener(1, this))
        binding?.submitView?.setOnClickListener(LoginClickListener(2, this))
        binding?.eyeButton?.setOnClickListener(LoginClickListener(3, this))
    }

    /**
     * A nested class has no outer reference, so the dialog is passed in as owner to reach listener
     * and binding.
     */
    class LoginClickListener(private val index: Int, private val owner: LoginDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {//忘记密码按钮点击，跳转修改密码界面
                    owner.listener.reset()
                }

                1 -> {//注册按钮点击，通知注册
                    owner.listener.register()
                }

                2 -> {//提交按钮点击，提交表单
                    // Fields are read at click time; if binding is null the country code is null
                    // and each text becomes the string "null".
                    owner.listener.submitRegistration(
                        owner.binding?.countryPicker?.selectedCountryCode,
                        owner.binding?.phoneInput?.text.toString(),
                        owner.binding?.passwordInput?.text.toString()
                    )
                }

                3 -> {//显示/隐藏密码按钮点击，改变密码框显示样式
                    // The button's selected state holds the visibility: the first tap selects it
                    // and shows the password in plain text, the next tap masks it again.
                    owner.binding?.eyeButton?.apply {
                        isSelected = !isSelected
                        if (isSelected) {
                            owner.binding?.passwordInput
                                ?.transformationMethod = HideReturnsTransformationMethod
                                .getInstance()
                        } else {
                            owner.binding?.passwordInput
                                ?.transformationMethod = PasswordTransformationMethod
                                .getInstance()
                        }
                    }
                }
                else -> {//其他按钮不对响应
                    throw NullPointerException()
                }
            }
        }
    }
    override val layoutId: Int
        get() = R.layout.dialog_login
}
