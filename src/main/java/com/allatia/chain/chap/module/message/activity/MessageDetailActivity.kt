/*
 * Shows one message by binding the MessageBean from the serializable "message" extra to the
 * layout's profile variable.
 */
package com.allatia.chain.chap.module.message.activity

import app.base.activity.BaseDataBindingActivity
import app.databinding.ActivityMessageDetailBinding
import app.message.model.MessageBean
import com.allatia.chain.chap.R

class MessageDetailActivity : BaseDataBindingActivity<ActivityMessageDetailBinding>() {
    override val layoutId: Int
        get() = R.layout.activity_message_detail


    override fun initData() {
        // The cast throws if the extra is missing or of another type.
        val message = intent.getSerializableExtra("message") as MessageBean
        mDataBinding.profile = message
    }

    override fun initView() {
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
    }

}
