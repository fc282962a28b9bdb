/*
 * Compound option row that inflates a title, a content line and an AmountView into this
 * LinearLayout. It fills the two texts from the option_name and option_info XML attributes, and
 * passes count reads and writes through to the AmountView.
 */
package com.allatia.chain.chap.module.devicedetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.appkit.view.AmountView

/**
 * 带标题、内容和数量选择的配置项
 */
class PConfigSettingView : LinearLayout {
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        // Inflating with this as the root attaches the row's children directly to this view.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.power_config_setting_option, this)
        val title = layout.findViewById<TextView>(R.id.title)
        val content = layout.findViewById<TextView>(R.id.content)
        amountView = layout.findViewById<AmountView>(R.id.amount_view)
        // Without attributes the title and content keep whatever text the layout itself gives
        // them.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PConfigSettingView, 0, 0
            )
            val name = typedArray.getString(R.styleable.PConfigSettingView_option_name)
            val info = typedArray.getString(R.styleable.PConfigSettingView_option_info)
            title.text = name
            content.text = info
            typedArray.recycle()
        }
    }


    /**
     * Its null initializer runs before the constructor body, so the AmountView assigned there is
     * kept.
     */
    var amountView: AmountView? = null

    fun getCount(): Int {
        // Reads 0 when no AmountView was found; setCount then does nothing.
        return amountView?.getAmountCount() ?: 0
    }

    fun setCount(count: Int) {
        amountView?.setAmountCount(count);
    }
}
