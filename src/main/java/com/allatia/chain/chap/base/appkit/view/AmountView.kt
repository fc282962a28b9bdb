/*
 * Provides a counter widget made of decrease and increase buttons around an EditText, inflated
 * into this LinearLayout and styled from XML attributes. The count lives in amountCount and is
 * written to the text whenever a button is clicked or setAmountCount is called. Every text change,
 * whether typed or set in code, is parsed back into amountCount and reported to the listener.
 * maxLength caps the number of digits (-1 means no cap), minAmount is the floor for decrements and
 * empty input, and the same AmountInputFilter set on the EditText is returned by getFilter.
 */
package com.allatia.chain.chap.base.appkit.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.allatia.chain.chap.base.R
import app.widget.filter.AmountInputFilter

/**
 * 组合的数量，对外暴露了Filter
 * 限定最大位数[maxLength]
 */
class AmountView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), View.OnClickListener, TextWatcher {


    /**
     * 最大限定为
     */
    internal var maxLength = -1
    /**
     * 记数，使用时获取
     * [getAmountCount]
     * 最小为0
     */
    private var amountCount: Int = 0
    /**
     * Lower bound used by the decrease button and put into the field when the text is emptied;
     * defaults to 0.
     */
    private var minAmount: Int = 0
    /**
     * 对外暴露
     * 过滤器
     */
    private val lengthFilter: InputFilter = AmountInputFilter(this)
    /**
     * Called from onTextChanged, so it also fires after button clicks and setAmountCount, since
     * both call setText.
     */
    private var listener: AmountViewListener? = null

    private var increaseButton: Button? = null
    private var decreaseButton: Button? = null
    private var editText: EditText? = null


    /**
     * Attributes are applied only when attrs is non-null, but the filter and listeners are always
     * attached.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_amount_view, this)
        increaseButton = view.findViewById(R.id.amount_increase)
        decreaseButton = view.findViewById(R.id.amount_decrease)
        editText = view.findViewById(R.id.amount_edit)
        if (attrs != null) {

            val a = context.obtainStyledAttributes(
                attrs, R.styleable.AmountView, 0, 0
            )

            maxLength = a.getInt(R.styleable.AmountView_amount_maxLength, -1)
            minAmount = a.getInt(R.styleable.AmountView_amount_min, 0)



            val increaseBgId = a.getResourceId(R.styleable.AmountView_amount_button_increase_bg, -1)
            val decreaseBgId = a.getResourceId(R.styleable.AmountView_amount_button_decrease_bg, -1)
            val editBgId = a.getResourceId(R.styleable.AmountView_amount_edit_bg, -1)
            val editBgColor = a.getColor(R.styleable.AmountView_amount_edit_bg_color, -1)


            // Unset sizes default to WRAP_CONTENT, so the views keep wrapping.
            val buttonHeight = a.getDimensionPixelSize(R.styleable.AmountView_amount_button_height, ViewGroup.LayoutParams.WRAP_CONTENT)
            val buttonWidth = a.getDimensionPixelSize(R.styleable.AmountView_amount_button_width, ViewGroup.LayoutParams.WRAP_CONTENT)

            val editWidth = a.getDimensionPixelSize(R.styleable.AmountView_amount_edit_width, ViewGroup.LayoutParams.WRAP_CONTENT)
            val editHeight = a.getDimensionPixelSize(R.styleable.AmountView_amount_edit_height, ViewGroup.LayoutParams.WRAP_CONTENT)
            val editColor = a.getColor(R.styleable.AmountView_amount_edit_color, -1)
            val editMarginStart = a.getDimensionPixelSize(R.styleable.AmountView_amount_edit_marginStart, 0)
            val editMarginEnd = a.getDimensionPixelSize(R.styleable.AmountView_amount_edit_marginEnd, 0)

            //给控件应用属性
            if (increaseBgId != -1) {
                increaseButton?.setBackgroundResource(increaseBgId)
            }
            if (decreaseBgId != -1) {
                decreaseButton?.setBackgroundResource(decreaseBgId)
            }
            // The children were inflated into this LinearLayout, so their params are
            // LinearLayout.LayoutParams and are changed in place.
            val increaseParams = increaseButton?.layoutParams as LayoutParams
            increaseParams.width = buttonWidth
            increaseParams.height = buttonHeight

            val decreaseParams = decreaseButton?.layoutParams as LayoutParams
            decreaseParams.width = buttonWidth
            decreaseParams.height = buttonHeight
            if (editColor!=-1) {
                this.editText?.setTextColor(editColor)
            }
            val editParams = editText?.layoutParams as LayoutParams
            editParams.marginStart = editMarginStart
            editParams.marginEnd = editMarginEnd
            editParams.width = editWidth
            editParams.height = editHeight
            if (editBgId != -1) {
                this.editText?.setBackgroundResource(editBgId)
            }
            // Applied after the background resource, so when both are set the colour replaces the
            // drawable.
            if (editBgColor != -1) {
                this.editText?.setBackgroundColor(editBgColor)
            }
            a.recycle()
        }
        // Replaces any filters from the layout with only the amount filter.
        editText?.filters = arrayOf(lengthFilter)

        increaseButton?.setOnClickListener(this)
        decreaseButton?.setOnClickListener(this)
        editText?.addTextChangedListener(this)
    }

    fun getAmountCount(): Int {
        return amountCount
    }

    fun getFilter(): InputFilter = lengthFilter

    /**
     * Negative values are ignored, and so are values with too many digits: with maxLength 3, 1000
     * has four digits and is rejected, leaving the old count and text.
     */
    fun setAmountCount(amounts: Int) {
        if (amounts >= 0) {

            if (maxLength != -1 && amounts.toString().length > maxLength) {
                return
            }

            amountCount = amounts
            editText?.setText(amountCount.toString())
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val i = v.id
        if (i == R.id.amount_increase) {
            //进一位
            val newAmounts = amountCount + 1
            // Example: maxLength 2 and count 99 gives 100, which has three digits, so the click
            // returns before the text is rewritten.
            if (maxLength != -1 && newAmounts.toString().length > maxLength) {
                return
            }
            amountCount = newAmounts
        } else if (i == R.id.amount_decrease) {
            // Never goes below minAmount; if the count is already under it, for example set
            // through setAmountCount, it jumps up to minAmount.
            if (amountCount<=minAmount) {
                amountCount = minAmount
            }else{
                amountCount -= 1
            }
        }
        editText?.clearFocus()
        editText?.setText(amountCount.toString())
    }

    fun setAmountViewListener(listener: AmountViewListener) {
        this.listener = listener
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text is replaced by minAmount with the cursor after its first character; that
        // setText runs this method again, which parses the value.
        amountCount = if (s != null && s.isNotEmpty()) {
            s.toString().toInt()
        } else {
            editText?.setText(minAmount.toString())
            editText?.setSelection(1)
            minAmount
        }
        // Strips one leading zero; the setText re-enters this method, so "005" becomes "05" and
        // then "5", and the listener is notified on each pass.
        if (s != null && s.length >= 2) {
            val indexOf = s.toString().indexOf("0")
            if (indexOf == 0) {
                editText?.setText(s.toString().substring(1, s.toString().length))
                editText?.setSelection(editText?.text?.length?:0)
            }
        }
        listener?.onAmountChanged(amountCount)

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * 定义数量改变接口，主要用于获取edittext的值
     */
    interface AmountViewListener {

        /**
         * @param amount 输入框当前的数量
         */
        fun onAmountChanged(amount: Int)
    }
}
