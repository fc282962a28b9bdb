/*
 * Turns a tap on a settings row into an action chosen by the entry's type. It reads the entry from
 * the adapter's list at the bound position. Depending on the type, it opens a screen with the
 * adapter's context, shows a notice, or hands a link to whatever app can view it.
 */
package app.me.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import app.me.bean.MeSettingType
import com.allatia.chain.chap.module.me.activity.MyPowerActivity
import com.allatia.chain.chap.module.message.activity.MessageActivity
import support.app.helper.MessageHelper

/**
 * 设置中心点击Item的监听器
 */
class MeItemClickListener(private val adapter: MeAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is the one captured at bind time, so the list must still hold an entry at
        // that index when the tap happens.
        val item = adapter.items[position]
        when (item.type) {
            MeSettingType.MESSAGE -> {
                val msgIntent = Intent(adapter.context, MessageActivity::class.java)
                adapter.context?.startActivity(msgIntent)
            }
            MeSettingType.ORDER_RECORD -> {
                // ORDER_RECORD, CONTACT_CLIENTS and HARDWARE_TRANSFER open no screen; they only
                // show a fixed notice through MessageHelper.showMessage.
                MessageHelper.showMessage(adapter.context, "敬请期待")
            }
            MeSettingType.CONTACT_CLIENTS -> {
                MessageHelper.showMessage(adapter.context, "敬请期待")
            }
            MeSettingType.COMPUTING_POWER -> {
                val powerIntent = Intent(adapter.context, MyPowerActivity::class.java)
                adapter.context?.startActivity(powerIntent)
            }
            MeSettingType.HARDWARE_TRANSFER -> {
                MessageHelper.showMessage(adapter.context, "敬请期待")
            }
            MeSettingType.TECHNOLOGY_EXCHANGE -> {
                val uri =
                    Uri.parse("https://qm.qq.com/cgi-bin/qm/qr?k=GROUP_KEY_PLACEHOLDER&authKey=AUTH_KEY_PLACEHOLDER&noverify=0")
                // ACTION_VIEW lets the system choose an app that can handle this URI; if no app
                // can, startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                adapter.context?.startActivity(intent)
            }
        }
    }
}
