package app.util

import android.content.Context
import android.text.format.Formatter
import com.allatia.chain.chap.ChainApp
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** At most [digits] decimals, trailing zeros dropped. */
fun Double.formatNumber(digits: Int): String =
    BigDecimal.valueOf(this).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/** Exactly [digits] decimals. */
fun Double.formatDecimal(digits: Int): String = String.format(Locale.US, "%.${digits}f", this)

/** A ratio as a percentage with [digits] decimals, 0.1234 gives "12.34%". */
fun Double.formatPercent(digits: Int): String = String.format(Locale.US, "%.${digits}f%%", this * 100)

fun formatSize(context: Context?, bytes: Long): String = Formatter.formatFileSize(context, bytes)

fun resString(resId: Int): String = ChainApp.instance.getString(resId)

/** dp to pixels on the app's screen density, 10 at density 2.0 gives 20f. */
fun dpToPx(dp: Int): Float = dp * ChainApp.instance.resources.displayMetrics.density
