package app.widget.filter

import android.text.InputFilter
import android.text.Spanned

import com.allatia.chain.chap.base.appkit.view.AmountView

class AmountInputFilter(val amountView: AmountView) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // maxLength -1 means no limit. Otherwise any insertion is refused once the text already
        // holds maxLength characters.
        if (amountView.maxLength != -1 && dest.toString().length >= amountView.maxLength) {
            //已达到maxLength时返回空串，不再接受输入
            return ""
        }
        // A null source becomes an empty string, so nothing is inserted.
        return source ?: ""
    }
}
