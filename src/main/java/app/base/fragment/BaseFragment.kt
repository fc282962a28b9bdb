/*
 * Fragment base that inflates getLayoutId through DataBindingUtil in onCreateView without
 * attaching it to the container, and keeps both the binding and its root. Once the activity is
 * created it calls initData and then initView, so both hooks see the binding already set.
 */
package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.callback.PageCallback

/**
 * 基类Fragment，通过DataBinding实现视图绑定
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment(), PageCallback {

    lateinit var mDataBinding: T
    lateinit var rootView: View

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initData()

    override fun onReady() {}

    override fun onBackRequested() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        rootView = mDataBinding.root
        return rootView
    }
}
