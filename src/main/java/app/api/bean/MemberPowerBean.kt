/*
 * Turns the member and network power statistics that Gson reads from JSON into display strings.
 * Each accessor reads the private fields directly. Sizes go through Android's Formatter or the
 * BigDecimal scaling in formatNetSpace, and decimals go through the formatNumber, formatPercent
 * and formatDecimal extensions. The Formatter-based methods and formatNetSpace depend on ChainApp
 * supplying an application context.
 */
package app.api.bean

import android.content.Context
import android.text.format.Formatter
import app.util.formatDecimal
import app.util.formatNumber
import app.util.formatPercent
import com.allatia.chain.chap.ChainApp
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Locale

data class MemberPowerBean(
        @SerializedName("today_plot") private val today_plot: Int,
        @SerializedName("avg_day_plot") private val avg_day_plot: Double,
        @SerializedName("avg_plot") private val avg_plot: Int,
        @SerializedName("before_yesterday_plot") private val before_yesterday_plot: Int,
        @SerializedName("farms") private val farms: Int,
        @SerializedName("net_space") private val net_space: BigDecimal,
        @SerializedName("predict_xch_day") private val predict_xch_day: Double,
        @SerializedName("price") private val price: Double,
        @SerializedName("space_add_rate") private val space_add_rate: Double,
        @SerializedName("space_diff_yesterday") private val space_diff_yesterday: Double,
        @SerializedName("volume") private val volume: Long,
        @SerializedName("xch_tb_day") private val xch_tb_day: Double,
        @SerializedName("yesterday_plot") private val yesterday_plot: Int,
){
        //平均每日增加
        fun formatAvgDayPlot():String{
                // The fractional part of the average is dropped before formatting, so 1536.9 is
                // formatted as 1536 bytes.
                return Formatter.formatFileSize(ChainApp.getAppContext(), avg_day_plot.toLong())
        }

        //平均新增P
        fun getAvgPlotText():String{
                return avg_plot.toString()
        }

        //昨日新增P
        fun getYesterdayDiff():Int{
                // Signed difference: 3 yesterday and 5 the day before give -2, while the text
                // variant below drops the sign.
                return yesterday_plot-before_yesterday_plot
        }

        //昨日新增P
        fun getYesterdayDiffText():String{
                // Absolute value only, so differences of -2 and 2 both show as "2";
                // getYesterdayDiff carries the direction.
                return Math.abs(yesterday_plot-before_yesterday_plot).toString()
        }

        //昨日全网P差额
        fun getSpaceDiffYesterday():Double{
                return space_diff_yesterday
        }

        //全网可用空间
        fun formatNetSpace():String{
                val context: Context? = ChainApp.getAppContext()
                var size = net_space
                val locale = Locale.US
                // Returns an empty string when ChainApp has no context; the context is not used
                // otherwise.
                if (context == null) return ""
                //超过900即换算为下一级单位
                val threshold = BigDecimal(900)
                val unit = BigDecimal(1024)
                val hundred = BigDecimal(100)
                var suffix = "B"
                // Each step divides by 1024 at scale 2 with half-up rounding while the value
                // exceeds 900. For example, 1024^4 bytes passes through KB, MB and GB and ends at
                // 1.00 TB, and a value of exactly 900 stays in its current unit.
                if (size > threshold) {
                        size = size.divide(unit, 2, BigDecimal.ROUND_HALF_UP)
                        suffix = "KB"
                }
                if (size > threshold) {
                        size = size.divide(unit, 2, BigDecimal.ROUND_HALF_UP)
                        suffix = "MB"
                }
                if (size > threshold) {
                        size = size.divide(unit, 2, BigDecimal.ROUND_HALF_UP)
                        suffix = "GB"
                }
                if (size > threshold) {
                        size = size.divide(unit, 2, BigDecimal.ROUND_HALF_UP)
                        suffix = "TB"
                }
                if (size > threshold) {
                        size = size.divide(unit, 2, BigDecimal.ROUND_HALF_UP)
                        suffix = "PB"
                }
                if (size > threshold) {
                        size = size.divide(unit, 2, BigDecimal.ROUND_HALF_UP)
                        suffix = "EB"
                }
                // Values below 1 and from 100 up get no decimals, and the rest get two. For
                // example, 950 bytes becomes 0.93 KB and prints as "1KB".
                val number = when {
                        size < BigDecimal.ONE -> String.format(locale, "%.0f", size)
                        size < BigDecimal.TEN -> String.format(locale, "%.2f", size)
                        size < hundred -> String.format(locale, "%.2f", size)
                        else -> String.format(locale, "%.0f", size)
                }
                // The number and the suffix are joined without a space.
                return String.format("%s%s", number, suffix)
        }

        //每日预估收益
        fun formatPredictXchDay():String{
                return predict_xch_day.formatNumber(5)
        }

        //当天全网P增长率
        fun formatSpaceAddRate():String{
                return space_add_rate.formatPercent(2)
        }

        //昨日全网P增长额
        fun formatSpaceDiffYesterday():String{
                // Appends the PB unit directly to the two-decimal number.
                return "${space_diff_yesterday.formatNumber(2)}PB"
        }

        //已插入硬盘
        fun getFarmsText():String{
                return farms.toString()
        }

        //给力量换算出来的容量
        fun formatVolume():String{
                // Volume is passed as a byte count to Android's file-size formatter.
                return Formatter.formatFileSize(ChainApp.getAppContext(), volume)
        }

        //个人算力占比
        fun formatVolumeRatio():String{
                // Personal volume divided by network space, computed as doubles.
                val ratio=volume/net_space.toDouble()
                return when{
                        //大于0.01 显示百分比
                        ratio>0.01-> ratio.formatPercent(2)
                        // A ratio of 0.005 prints as "5.0000‰" here; ratios of 0.001 and below
                        // reach formatDecimal(5) through either of the lower branches.
                        ratio<0.01&&ratio>0.001->String.format("%.4f‰", ratio * 1000)
                        ratio<0.001&&ratio>0.0001->ratio.formatDecimal(5)
                        else-> ratio.formatDecimal(5)
                }
        }

        //每T每天预估收益
        fun formatXchTbDay():String{
                return xch_tb_day.formatNumber(5)
        }


        fun getYesterdayPlotText():String{
                return yesterday_plot.toString()
        }
}
