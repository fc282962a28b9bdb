/*
 * A settings row like SettingItem, built from its own layout and styleable attributes, with the
 * switch state exposed as the settingSwitch property and no description setters. Switch changes go
 * to a SettingItemSwitchToggleListener given this row. The listener from
 * setSwitchStatusChangeListener is just stored for getSwitchListener.
 */
package com.allatia.chain.chap.base.view.settingItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.setting.listener.SettingItemSwitchToggleListener
import com.allatia.chain.chap.base.R
import com.github.iielse.switchbutton.SwitchView

class SettingItemSwitch : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_setting_item_switch, this)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val descView = view.findViewById<TextView>(R.id.tv_des)
        switchView = view.findViewById(R.id.switch_view)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemSwitch, 0, 0)
            val titleStr = a.getString(R.styleable.SettingItemSwitch_setting_switch_title)
            val desStr = a.getString(R.styleable.SettingItemSwitch_setting_switch_des)
            titleView.text = titleStr
            descView.text = desStr
            a.recycle()
        }
        switchView?.setOnStateChangedListener(SettingItemSwitchToggleListener(this))
    }

    /**
     * These fields are declared below the constructor, yet their null initializers run before its
     * body. Kotlin runs property initializers ahead of a secondary constructor's body when there
     * is no primary constructor, so the switchView assigned there is kept.
     */
    private var switchListener: OnSwitchStatusChangeListener? = null
    private var switchView: SwitchView? = null

    val settingSwitch: Boolean
        get() = switchView?.isOpened ?: false

    fun setSettingSwitchStatus(on: Boolean) {
        switchView?.toggleSwitch(on)
    }

    fun setSwitchStatusChangeListener(listener: OnSwitchStatusChangeListener) {
        this.switchListener = listener
    }

    fun getSwitchListener() = switchListener

    interface OnSwitchStatusChangeListener {
        fun onSwitchStatusChanged(on: Boolean)
    }
}
