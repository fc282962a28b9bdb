package com.allatia.chain.chap.module.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allatia.chain.chap.R

class DeviceInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private var valueView: TextView? = null

    /**
     * Assigning null is ignored: both the stored value and the shown text keep their previous
     * content.
     */
    var deviceContent: String? = ""
        set(value) {
            if (value != null) {
                field = value
                setDeviceContentValue(value)
            }
        }

    private fun setDeviceContentValue(content: String) {
        valueView?.text = content
    }

    init {
        val inflater = LayoutInflater.from(getContext())
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search its children.
        val view = inflater.inflate(R.layout.view_device_info, this)
        val iconView = view.findViewById<ImageView>(R.id.pre_icon)
        valueView = view.findViewById<TextView>(R.id.content_value)
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DeviceInfoView)
            // Index 1 of the DeviceInfoView styleable holds the icon; -1 means it is unset, and
            // then the layout's own image stays.
            val iconRes = typedArray.getResourceId(1, -1)
            val content = typedArray.getString(0)
            if (iconRes != -1){
                iconView.setImageResource(iconRes)
            }
            valueView?.text = content
            typedArray.recycle()
        }
    }


}
