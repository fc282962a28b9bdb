package common.ui.binding.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.allatia.chain.chap.ChainApp

/**
 * The statics the binding classes call to write their values into views.
 */
object BindingAdapters {

    /**
     * Writes text only when it differs from what the view shows, so a rebind with the same value
     * leaves the view (and its cursor or selection) alone; null and empty count as the same.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if ((text ?: "").toString() == view.text.toString()) {
            return
        }
        view.text = text
    }

    /** A colour resource as a colour value. */
    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(ChainApp.instance, resId)
}
