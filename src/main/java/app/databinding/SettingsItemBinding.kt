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
open class SettingsItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PageBinding(
    bindingComponent, root, 0,
    bindings[17] as ImageView,
    bindings[18] as ImageView,
    bindings[16] as ImageView,
    bindings[15] as NavigationBar
) {

    /**
     * 19 is the slot count; indices 0 to 18 are read below and by the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds))

    companion object {
        // View ids for slots 15 to 18, which go to the superclass constructor.
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.navigation, 15)
            put(R.id.iv_p_power_faq, 16)
            put(R.id.iv_my_power_faq, 17)
            put(R.id.iv_net_power_faq, 18)
        }
    }

    // views
    private val rootLayout: ConstraintLayout
    protected val primaryText: TextView
    private val secondaryText: TextView
    private val tertiaryText: TextView
    private val primaryIcon: ImageView
    private val valueText: TextView
    private val titleText: TextView
    private val subtitleText: TextView
    private val secondaryIcon: ImageView

    private val detailText: TextView
    private val footerText: TextView
    private val extraText: TextView
    private val infoText: TextView
    private val noteText: TextView

    private val summaryText: TextView

    /**
     * Starts with all bits set; init narrows it to 0x2.
     */
    private var mDirtyFlags = (-1).toLong()

    init {
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null

        primaryText = bindings[1] as TextView
        primaryText.tag = null

        secondaryText = bindings[10] as TextView
        secondaryText.tag = null

        tertiaryText = bindings[11] as TextView
        tertiaryText.tag = null

        primaryIcon = bindings[12] as ImageView
        primaryIcon.tag = null

        valueText = bindings[13] as TextView
        valueText.tag = null

        titleText = bindings[14] as TextView
        titleText.tag = null

        subtitleText = bindings[2] as TextView
        subtitleText.tag = null

        secondaryIcon = bindings[3] as ImageView
        secondaryIcon.tag = null

        detailText = bindings[4] as TextView
        detailText.tag = null

        footerText = bindings[5] as TextView
        footerText.tag = null

        extraText = bindings[6] as TextView
        extraText.tag = null

        infoText = bindings[7] as TextView
        infoText.tag = null

        noteText = bindings[8] as TextView
        noteText.tag = null

        summaryText = bindings[9] as TextView
        summaryText.tag = null


        // Stores this binding on the root view so it can be found from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 marks the initial bind and 0x1 is set by setPowerInfo; executeBindings tests
            // 0x3, so either bit refreshes every view.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and cleared under the lock, so a setter running during binding leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // Read once so the whole pass works on a single object.
        val powerInfo = powerInfo
        var textPowerInfoFormatAvgPlot: String? = null
        var textPowerInfoFormatSpaceAddRate: String? = null
        var textPowerInfoYesterdayPlotText: String? = null
        var textPowerInfoYesterdayRewardText: String? = null
        var powerInfoNetSpaceSpaceDiffYesterdayKeySpaceDiffYesterday = 0.0
        var powerInfoFormatVolumeRatio: String? = null
        var powerInfoFormatPredictXchDay: String? = null
        var textPowerInfoFormatVolume: String? = null
        var textPowerInfoFormatAvgDayPlot: String? = null
        var textPowerInfoFormatNetSpace: String? = null
        var textPowerInfoYesterdayDiffText: String? = null
        var powerInfoYesterdayDiffKey = 0
        var textPowerInfoFormatXchTbDay: String? = null
        var powerInfoFormatSpaceDiffYesterday: String? = null

        // With powerInfo null all texts stay null and both diffs stay 0, which empties the texts
        // and hides both icons.
        if (dirtyFlags and 0x3L != 0L) {
            if (powerInfo != null) {
                // read powerInfo.avgPlotText
                textPowerInfoFormatAvgPlot = powerInfo.getAvgPlotText()
                // read powerInfo.formatSpaceAddRate()
                textPowerInfoFormatSpaceAddRate = powerInfo.formatSpaceAddRate()
                // read powerInfo.yesterdayPlotText
                textPowerInfoYesterdayPlotText = powerInfo.getYesterdayPlotText()
                // read powerInfo.farmsText
                textPowerInfoYesterdayRewardText = powerInfo.getFarmsText()
                // read powerInfo.spaceDiffYesterday
                powerInfoNetSpaceSpaceDiffYesterdayKeySpaceDiffYesterday = powerInfo.getSpaceDiffYesterday()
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
                powerInfoYesterdayDiffKey = powerInfo.getYesterdayDiff()
                // read powerInfo.formatXchTbDay()
                textPowerInfoFormatXchTbDay = powerInfo.formatXchTbDay()
                // read powerInfo.formatSpaceDiffYesterday()
                powerInfoFormatSpaceDiffYesterday = powerInfo.formatSpaceDiffYesterday()
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            BindingAdapters.setText(this.primaryText, textPowerInfoFormatAvgPlot)
            BindingAdapters.setText(this.secondaryText, powerInfoFormatPredictXchDay)
            BindingAdapters.setText(this.tertiaryText, textPowerInfoFormatNetSpace)
            // Hidden only when the diff is exactly 0.0. A diff of 1.5 shows the first image and
            // -1.5 the second; 0.0 still sets the second image while hidden.
            this.primaryIcon.setVisibility(if (powerInfoNetSpaceSpaceDiffYesterdayKeySpaceDiffYesterday == 0.0) View.GONE else View.VISIBLE)
            if (powerInfoNetSpaceSpaceDiffYesterdayKeySpaceDiffYesterday > 0) {
                this.primaryIcon.setImageResource(R.mipmap.ic_diff_up)
            } else {
                this.primaryIcon.setImageResource(R.mipmap.ic_diff_down)
            }
            BindingAdapters.setText(this.valueText, powerInfoFormatSpaceDiffYesterday)
            BindingAdapters.setText(this.titleText, textPowerInfoFormatSpaceAddRate)
            BindingAdapters.setText(this.subtitleText, textPowerInfoYesterdayPlotText)
            // Same rule for the integer yesterdayDiff: 0 hides the icon, positive picks the first
            // image, negative the second.
            this.secondaryIcon.setVisibility(if (powerInfoYesterdayDiffKey == 0) View.GONE else View.VISIBLE)
            if (powerInfoYesterdayDiffKey > 0) {
                this.secondaryIcon.setImageResource(R.mipmap.ic_diff_up)
            } else {
                this.secondaryIcon.setImageResource(R.mipmap.ic_diff_down)
            }
            BindingAdapters.setText(this.detailText, textPowerInfoYesterdayDiffText)
            BindingAdapters.setText(this.footerText, textPowerInfoYesterdayRewardText)
            BindingAdapters.setText(this.extraText, textPowerInfoFormatVolume)
            BindingAdapters.setText(this.infoText, textPowerInfoFormatAvgDayPlot)
            BindingAdapters.setText(this.noteText, powerInfoFormatVolumeRatio)
            BindingAdapters.setText(this.summaryText, textPowerInfoFormatXchTbDay)
        }
    }

    /**
     * True while any bit is set, including the initial 0x2 before the first pass.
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
     * Passing null also counts as a change and empties every field on the next pass.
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
