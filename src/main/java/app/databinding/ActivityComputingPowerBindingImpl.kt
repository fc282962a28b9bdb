/*
 * Data binding for a computing-power screen that writes one MemberPowerBean, powerInfo, into
 * twelve text views and two trend icons. mapBindings fills 19 slots: 0–14 are the tagged views
 * kept here, and 15–18 are the id'd views handed to the superclass. In mDirtyFlags, bit 0x1 marks
 * a new powerInfo and bit 0x2 marks the initial bind. setPowerInfo sets its bit and requests a
 * rebind. executeBindings takes and clears the flags under the lock, then reads the bean's getters
 * once and writes the views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.api.bean.MemberPowerBean
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.navigationbar.NavigationBar
import common.ui.binding.adapter.BindingAdapters

/**
 * Binding variables:
 *  - powerInfo
 */
open class ActivityComputingPowerBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityComputingPowerBinding(
    bindingComponent, root, 0,
    bindings[17] as ImageView,
    bindings[18] as ImageView,
    bindings[16] as ImageView,
    bindings[15] as NavigationBar
) {

    /**
     * Public entry point: collects the 19 views from the inflated root, using sViewsWithIds to
     * place the views found by id, then hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds))

    companion object {
        // Maps view ids to binding slots; these four views are only passed to the superclass
        // constructor.
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.navigation, 15)
            put(R.id.iv_p_power_faq, 16)
            put(R.id.iv_my_power_faq, 17)
            put(R.id.iv_net_power_faq, 18)
        }
    }

    // views
    private val rootLayout: ConstraintLayout
    protected val avgPlotText: TextView
    private val predictXchDayText: TextView
    private val netSpaceText: TextView
    private val spaceDiffIcon: ImageView
    private val spaceDiffText: TextView
    private val spaceAddRateText: TextView
    private val yesterdayPlotText: TextView
    private val yesterdayDiffIcon: ImageView

    private val yesterdayDiffText: TextView
    private val farmsText: TextView
    private val volumeText: TextView
    private val avgDayPlotText: TextView
    private val volumeRatioText: TextView

    private val xchTbDayText: TextView

    /**
     * init replaces -1 with 0x2, so the first pass runs the 0x3 branches even if setPowerInfo is
     * never called.
     */
    private var mDirtyFlags = -1L

    init {
        rootLayout = bindings[0] as ConstraintLayout
        // Clearing each tag removes the marker the layout used to place that view in the bindings
        // array.
        rootLayout.tag = null

        avgPlotText = bindings[1] as TextView
        avgPlotText.tag = null

        predictXchDayText = bindings[10] as TextView
        predictXchDayText.tag = null

        netSpaceText = bindings[11] as TextView
        netSpaceText.tag = null

        spaceDiffIcon = bindings[12] as ImageView
        spaceDiffIcon.tag = null

        spaceDiffText = bindings[13] as TextView
        spaceDiffText.tag = null

        spaceAddRateText = bindings[14] as TextView
        spaceAddRateText.tag = null

        yesterdayPlotText = bindings[2] as TextView
        yesterdayPlotText.tag = null

        yesterdayDiffIcon = bindings[3] as ImageView
        yesterdayDiffIcon.tag = null

        yesterdayDiffText = bindings[4] as TextView
        yesterdayDiffText.tag = null

        farmsText = bindings[5] as TextView
        farmsText.tag = null

        volumeText = bindings[6] as TextView
        volumeText.tag = null

        avgDayPlotText = bindings[7] as TextView
        avgDayPlotText.tag = null

        volumeRatioText = bindings[8] as TextView
        volumeRatioText.tag = null

        xchTbDayText = bindings[9] as TextView
        xchTbDayText.tag = null


        // Registers this binding on the root so it can be looked up from the view. The initial
        // bind is then scheduled, not run inline.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are read and reset under the lock, so a setter that runs mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val powerInfo = powerInfo
        var textPowerInfoFormatAvgPlot: String? = null
        var textPowerInfoFormatSpaceAddRate: String? = null
        var textPowerInfoYesterdayPlotText: String? = null
        var farmsTextValue: String? = null
        var spaceDiffYesterday = 0.0
        var powerInfoFormatVolumeRatio: String? = null
        var powerInfoFormatPredictXchDay: String? = null
        var textPowerInfoFormatVolume: String? = null
        var textPowerInfoFormatAvgDayPlot: String? = null
        var textPowerInfoFormatNetSpace: String? = null
        var textPowerInfoYesterdayDiffText: String? = null
        var yesterdayDiff = 0
        var textPowerInfoFormatXchTbDay: String? = null
        var powerInfoFormatSpaceDiffYesterday: String? = null

        // Mask 0x3 covers a new powerInfo and the initial bind. With powerInfo null, every text
        // stays null and both numbers stay 0, which hides both icons.
        if (dirtyFlags and 0x3L != 0L) {
            if (powerInfo != null) {
                // read powerInfo.avgPlotText
                textPowerInfoFormatAvgPlot = powerInfo.getAvgPlotText()
                // read powerInfo.formatSpaceAddRate()
                textPowerInfoFormatSpaceAddRate = powerInfo.formatSpaceAddRate()
                // read powerInfo.yesterdayPlotText
                textPowerInfoYesterdayPlotText = powerInfo.getYesterdayPlotText()
                // read powerInfo.farmsText
                farmsTextValue = powerInfo.getFarmsText()
                // read powerInfo.spaceDiffYesterday
                spaceDiffYesterday = powerInfo.getSpaceDiffYesterday()
                // read powerInfo.formatVolumeRatio()
                powerInfoFormatVolumeRatio = powerInfo.formatVolumeRatio()
                // read powerInfo.formatPredictXchDay()
                powerInfoFormatPredictXchDay = powerInfo.formatPredictXchDay()
                // read powerInfo.formatVolume()
                textPowerInfoFormatVolume = powerInfo.formatVolume()
                // read powerInfo.formatAvgDayPlot()
                textPowerInfoFormatAvgDayPlot = powerInfo.formatAvgDayPlot()
                // read powerInfo.formatNetSpace()
                textPowerInfoFormatNetSpace = powerInfo.formatNetSpace()
                // read powerInfo.yesterdayDiffText
                textPowerInfoYesterdayDiffText = powerInfo.getYesterdayDiffText()
                // read powerInfo.yesterdayDiff
                yesterdayDiff = powerInfo.getYesterdayDiff()
                // read powerInfo.formatXchTbDay()
                textPowerInfoFormatXchTbDay = powerInfo.formatXchTbDay()
                // read powerInfo.formatSpaceDiffYesterday()
                powerInfoFormatSpaceDiffYesterday = powerInfo.formatSpaceDiffYesterday()
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            BindingAdapters.setText(this.avgPlotText, textPowerInfoFormatAvgPlot)
            BindingAdapters.setText(this.predictXchDayText, powerInfoFormatPredictXchDay)
            BindingAdapters.setText(this.netSpaceText, textPowerInfoFormatNetSpace)
            // Example: spaceDiffYesterday 2.5 shows ic_diff_up, -1.0 shows ic_diff_down, and 0.0
            // hides the icon while still setting the down image.
            this.spaceDiffIcon.setVisibility(if (spaceDiffYesterday == 0.0) View.GONE else View.VISIBLE)
            if (spaceDiffYesterday > 0) {
                this.spaceDiffIcon.setImageResource(R.mipmap.ic_diff_up)
            } else {
                this.spaceDiffIcon.setImageResource(R.mipmap.ic_diff_down)
            }
            BindingAdapters.setText(this.spaceDiffText, powerInfoFormatSpaceDiffYesterday)
            BindingAdapters.setText(this.spaceAddRateText, textPowerInfoFormatSpaceAddRate)
            BindingAdapters.setText(this.yesterdayPlotText, textPowerInfoYesterdayPlotText)
            // The integer yesterdayDiff follows the same rule: 3 shows up, -3 shows down, and 0
            // hides the icon.
            this.yesterdayDiffIcon.setVisibility(if (yesterdayDiff == 0) View.GONE else View.VISIBLE)
            if (yesterdayDiff > 0) {
                this.yesterdayDiffIcon.setImageResource(R.mipmap.ic_diff_up)
            } else {
                this.yesterdayDiffIcon.setImageResource(R.mipmap.ic_diff_down)
            }
            BindingAdapters.setText(this.yesterdayDiffText, textPowerInfoYesterdayDiffText)
            BindingAdapters.setText(this.farmsText, farmsTextValue)
            BindingAdapters.setText(this.volumeText, textPowerInfoFormatVolume)
            BindingAdapters.setText(this.avgDayPlotText, textPowerInfoFormatAvgDayPlot)
            BindingAdapters.setText(this.volumeRatioText, powerInfoFormatVolumeRatio)
            BindingAdapters.setText(this.xchTbDayText, textPowerInfoFormatXchTbDay)
        }
    }

    /**
     * True while any flag bit remains, including the initial 0x2 before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x1, notifies observers of property id 15, then schedules a pass. The views change
     * only when executeBindings runs.
     */
    override fun setPowerInfo(PowerInfo: MemberPowerBean?) {

        this.powerInfo = PowerInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

}
