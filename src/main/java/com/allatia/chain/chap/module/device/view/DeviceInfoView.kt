/*
 * Inflates view_device_info into this LinearLayout and shows an icon and a text value. The icon
 * and first text come from the deviceIcon and deviceContent XML attributes when the view is built.
 * Later text goes through the deviceContent property, whose setter writes to the content_value
 * TextView.
 */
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
     * Null is ignored, so the field and the shown text keep their last value. The XML text set in
     * init does not update this field, which stays empty until assigned.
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
        // Passing this as root attaches the inflated children directly, so view is this layout
        // itself.
        val view = inflater.inflate(R.layout.view_device_info, this)
        val iconView = view.findViewById<ImageView>(R.id.pre_icon)
        valueView = view.findViewById<TextView>(R.id.content_value)
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DeviceInfoView)
            // -1 means no icon was given, and then the layout's own image stays.
            val iconRes = typedArray.getResourceId(R.styleable.DeviceInfoView_deviceIcon, -1)
            val content = typedArray.getString(R.styleable.DeviceInfoView_deviceContent)
            if (iconRes != -1){
                iconView.setImageResource(iconRes)
            }
            valueView?.text = content
            typedArray.recycle()
        }
    }


}
