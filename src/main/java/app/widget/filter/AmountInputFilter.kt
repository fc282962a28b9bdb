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
        // maxLength -1 means no limit. Otherwise the insertion is cut to what still fits in
        // maxLength characters, beside the text it does not replace.
        val room = amountView.maxLength - (dest.toString().length - (dend - dstart))
        if (amountView.maxLength != -1 && room < end - start) {
            // 超出部分被截掉
            return source?.subSequence(start, start + maxOf(room, 0)) ?: ""
        }
        // A null source becomes an empty string, so nothing is inserted.
        return source ?: ""
    }
}
