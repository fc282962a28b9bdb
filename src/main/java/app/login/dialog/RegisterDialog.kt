/*
 * Shows the set-password form with a password field and a confirmation field, each with its own
 * show/hide button. setupViews binds four buttons to RegisterClickListener instances by index, and
 * onClick dispatches on that index through the owning dialog. The dialog never compares the two
 * entries; both are read only when submit is pressed and go straight to NewPasswordHandler.
 */
package app.login.dialog

import account.listener.NewPasswordHandler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.databinding.DialogSetPwdBinding
import com.allatia.chain.chap.R

/**
 * Clicks map to: backButton dismisses, passwordEyeButton toggles passwordInput, confirmEyeButton toggles confirmInput,
 * and submitButton passes both texts to submitNewPassword.
 */
class RegisterDialog(private val listener: NewPasswordHandler) :
    BaseDialog<DialogSetPwdBinding>() {

    /**
     * Overrides the -1 default so the window uses the DialogSlideAnim style.
     */
    override fun getWindowAnimations(): Int {
        return R.style.DialogSlideAnim
    }
    override fun setupViews() {
        binding?.backButton?.setOnClickListener(RegisterClickListener(0, this))//设置返回按钮监听器
        binding?.passwordEyeButton?.setOnClickListener(RegisterClickListener(1, this))//设置第一个输入框显示/隐藏按钮监听器
        binding?.confirmEyeButton?.setOnClickListener(RegisterClickListener(2, this))//设置第二个输入框显示/隐藏按钮监听器
        binding?.submitButton?.setOnClickListener(RegisterClickListener(3, this))//设置提交按钮监听器
    }

    /**
     * Nested rather than inner, so it reaches binding and listener through owner.
     */
    class RegisterClickListener(private val index: Int, private val owner: RegisterDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {//返回按钮点击，退出界面
                    owner.dismiss()
                }

                1 -> {//切换第一个输入框的显示样式
                    // Each eye button toggles only its own field, using its selected state as the
                    // flag: selected shows plain text, unselected masks.
                    owner.binding?.passwordEyeButton?.apply {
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

                2 -> {//切换第二个输入框的显示样式
                    owner.binding?.confirmEyeButton?.apply {
                        isSelected = !isSelected
                        if (isSelected) {
                            owner.binding?.confirmInput
                                ?.transformationMethod = HideReturnsTransformationMethod
                                .getInstance()
                        } else {
                            owner.binding?.confirmInput
                                ?.transformationMethod = PasswordTransformationMethod
                                .getInstance()
                        }
                    }
                }

                3 -> {//提交按钮点击，提交两个输入框的内容
                    // Both texts are passed as typed, even when empty or different.
                    owner.listener.submitNewPassword(owner.binding?.passwordInput?.text.toString()
                        , owner.binding?.confirmInput?.text.toString())
                }
                else -> {
                    // Only indices 0 to 3 are assigned in setupViews, so any other index throws.
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Must be the layout that generates DialogSetPwdBinding.
     */
    override val layoutId: Int
        get() = R.layout.dialog_set_pwd
}
