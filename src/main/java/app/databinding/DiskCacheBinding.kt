/*
 * Binds a PlotConfigDiskUsageBean into a disk usage card, writing the bean's name, its usage as a
 * fraction of its total, and its formatted total size into three TextViews. setProgressInfo stores
 * the bean, marks bit 1 dirty and requests a rebind. executeBindings later takes and clears the
 * dirty bits under the object's lock, and writes the texts only when bit 1 or the initial bit 2 is
 * set.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import app.device.bean.PlotConfigDiskUsageBean
import com.allatia.chain.chap.ChainApp
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.util.formatPercent
import app.util.formatSize
import common.ui.binding.adapter.BindingAdapters

/**
 * Slots 2 to 7 of the mapped views array become the views that ProgressBinding holds; slots 4 to 7
 * are the ones located through sViewsWithIds.
 */
class DiskCacheBinding private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ProgressBinding(
        bindingComponent, root, 0,
        bindings[6] as CircularProgressBar,
        bindings[4] as RelativeLayout,
        bindings[5] as ImageView,
        bindings[7] as TextView,
        bindings[2] as TextView,
        bindings[3] as TextView
    ) {

    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds))

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until init narrows it
     * to the full-rebind bit.
     */
    var mDirtyFlags: Long = -1

    val rootLayout: RelativeLayout = (bindings[0] as RelativeLayout).also { it.setTag(null) }

    val nameText: TextView = (bindings[1] as TextView).also { it.setTag(null) }

    init {
        totalSizeText.setTag(null)
        percentText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Flag 2 forces a full rebind on first execution
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.dierctory_layout, 4)
            put(R.id.iv_ssd, 5)
            put(R.id.circularProgressBar, 6)
            put(R.id.tv_plot_process, 7)
        }
    }

    override fun executeBindings() {
        // Reading and zeroing under the lock means a setProgressInfo call made while this runs
        // sets bit 1 again, and the next pass picks it up instead of losing it.
        val flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        val progressInfo = this.mProgressInfo
        val changed = flags and 3L
        var name: String? = null
        val percent: String?
        val totalSize: String?
        if (changed != 0L && progressInfo != null) {
            name = progressInfo.name
            // The 1.0 factor keeps the division in floating point, so usage 250 of total 1000
            // gives 0.25, which is formatted with zero decimals.
            percent = (progressInfo.usage / (progressInfo.total * 1.0)).formatPercent(0)
            val context: Context = ChainApp.getContext()
            totalSize = context.getString(R.string.plot_disk_total, formatSize(context, progressInfo.total))
        } else {
            percent = null
            totalSize = null
        }

        // With no bean, a rebind still runs and sets all three texts to null.
        if (changed != 0L) {
            BindingAdapters.setText(nameText, name)
            BindingAdapters.setText(totalSizeText, totalSize)
            BindingAdapters.setText(percentText, percent)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun setProgressInfo(progressInfo: PlotConfigDiskUsageBean?) {
        this.mProgressInfo = progressInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }
}
