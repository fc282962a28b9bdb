/*
 * A settings row that inflates a title, a description and a SwitchView, and fills the two texts
 * from the setting_title and setting_des XML attributes. Switch state changes go to a
 * SettingItemToggleListener built with this row. The listener from setSwitchStatusChangeListener
 * is only stored here and exposed through getSwitchListener.
 */
package com.allatia.chain.chap.base.view.settingItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.setting.listener.SettingItemToggleListener
import com.allatia.chain.chap.base.R
import com.github.iielse.switchbutton.SwitchView

open class SettingItem : LinearLayout {

    private var switchView: SwitchView? = null
    private var descView: TextView? = null

    private var switchListener: OnSwitchStatusChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_setting_item, this)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        descView = view.findViewById(R.id.tv_des)
        switchView = view.findViewById(R.id.switch_view)

        // Without XML attributes, both texts keep whatever the layout file defines.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, 0, 0)
            val titleStr = a.getString(R.styleable.SettingItem_setting_title)
            val desStr = a.getString(R.styleable.SettingItem_setting_des)
            titleView.text = titleStr
            descView?.text = desStr
            a.recycle()
        }
        switchView?.setOnStateChangedListener(SettingItemToggleListener(this))
    }

    /**
     * Reports false when the switch view is missing from the layout.
     */
    fun getSettingSwitch() = switchView?.isOpened ?: false

    fun setDes(des:String?){
        this.descView?.text = des
    }

    fun setDesTextColor(@ColorInt color:Int){
        descView?.setTextColor(color)
    }

    fun setSettingSwitchStatus(on:Boolean){
        switchView?.toggleSwitch(on)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setSwitchStatusChangeListener(listener: OnSwitchStatusChangeListener){
        this.switchListener = listener
    }

    fun getSwitchListener() = switchListener

    interface OnSwitchStatusChangeListener{
        fun onSwitchStatusChanged(on:Boolean)
    }
}
