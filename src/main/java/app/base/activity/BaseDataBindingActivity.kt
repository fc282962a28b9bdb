/*
 * Activity base that sets the defer flag so super.onCreate skips the content, then inflates
 * layoutId through DataBindingUtil and runs initView and initData. Reading mDataBinding before
 * onCreate has run throws.
 */
package app.base.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 基类Activity，通过DataBinding实现视图绑定
 */
abstract class BaseDataBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var mDataBinding: T

    fun getBinding(): T = mDataBinding

    val binding: T @JvmName("binding") get() = mDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置延迟设置contentView标志位，目的是在super中不设置contentView，通过DataBindingUtil进行设置
        deferContent = true
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this,layoutId)
        initView()
        initData()
    }
}
