/*
 * Binds a DeviceBean into a large device card: a name, an online or offline icon, an uptime line,
 * and six DeviceInfoView values for CPU, memory and disk load, task count, farmland count and
 * volume. setItem stores the bean and marks bit 1 dirty before it requests a rebind.
 * executeBindings takes and clears the dirty bits under the lock, formats every value once, and
 * then writes them all when bit 1 or the initial full-rebind bit 2 is set.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import app.device.bean.DeviceBean
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.device.view.DeviceInfoView
import common.ui.binding.adapter.BindingAdapters
import app.util.formatPercent
import app.util.formatSize

class ItemDeviceLargeBindingImpl private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ItemDeviceLargeBinding(bindingComponent, root, 0) {

    /**
     * mapBindings fills ten slots with no id table, so every view here comes from slots 0 to 9.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null))

    /**
     * Bit 1 means the item changed and bit 2 means the first full bind; the starting value of -1
     * keeps hasPendingBindings true until init runs.
     */
    var mDirtyFlags: Long = -1

    val card: CardView = (bindings[0] as CardView).also { it.setTag(null) }

    val icon: ImageView = (bindings[1] as ImageView).also { it.setTag(null) }

    val titleText: TextView = (bindings[2] as TextView).also { it.setTag(null) }

    val uptimeText: TextView = (bindings[3] as TextView).also { it.setTag(null) }

    val cpuLoadView: DeviceInfoView = (bindings[4] as DeviceInfoView).also { it.setTag(null) }

    val memoryLoadView: DeviceInfoView = (bindings[5] as DeviceInfoView).also { it.setTag(null) }

    val diskLoadView: DeviceInfoView = (bindings[6] as DeviceInfoView).also { it.setTag(null) }

    val taskCountView: DeviceInfoView = (bindings[7] as DeviceInfoView).also { it.setTag(null) }

    val farmlandCountView: DeviceInfoView = (bindings[8] as DeviceInfoView).also { it.setTag(null) }

    val volumeView: DeviceInfoView = (bindings[9] as DeviceInfoView).also { it.setTag(null) }

    init {
        root.setTag(R.id.dataBinding, this)
        // Flag 2 forces a full rebind on first execution
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setItem(item: DeviceBean?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Swapping the flags to zero under the lock lets a setItem that arrives during this pass
        // set bit 1 again for the next pass.
        val flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        var online = false
        val item = this.mItem
        // Only bits 1 and 2 matter here, and either one makes this pass refresh every view.
        val changed = flags and 3L
        var name: String? = null
        val memoryLoadText: String?
        val cpuLoadText: String?
        val taskCountText: String?
        val volumeText: String?
        val farmlandCountText: String?
        val uptime: String?
        val diskLoadText: String?
        if (changed != 0L && item != null) {
            name = item.name
            // online stays false when there is no item, so a null item gets the icon used for a
            // device that is not online.
            online = item.online
            memoryLoadText = item.memoryLoad.formatPercent(2)
            // CPU load is divided by 100 before formatting, while memory and disk load are
            // formatted as they come.
            cpuLoadText = (item.cpuLoad / 100).formatPercent(2)
            taskCountText = item.taskCount.toString()
            volumeText = formatSize(ChainApp.instance, item.volume)
            farmlandCountText = item.farmlandCount.toString()
            // runTime is split with the divisors 86400, 3600 and 60. For a whole-number runTime of
            // 90061, that gives 1 day, then 3661 left gives 1 hour, then 61 left gives 1 minute,
            // and the leftover 1 is dropped.
            val runTime = item.runTime
            uptime = StringBuilder("已运行：")
                .append("${runTime / 86400}天${runTime % 86400 / 3600}小时${runTime % 3600 / 60}分")
                .toString()
            diskLoadText = item.diskLoad.formatPercent(2)
        } else {
            memoryLoadText = null
            cpuLoadText = null
            diskLoadText = null
            taskCountText = null
            volumeText = null
            farmlandCountText = null
            uptime = null
        }

        if (changed != 0L) {
            // Both branches set an icon, so each rebind replaces whatever icon the view held
            // before.
            if (online) {
                icon.setImageResource(R.mipmap.ic_device_online)
            } else icon.setImageResource(R.mipmap.ic_device_offline)

            BindingAdapters.setText(titleText, name)
            BindingAdapters.setText(uptimeText, uptime)
            // DeviceInfoView receives its text through deviceContent, and the null values from a
            // missing item are passed through unchanged.
            cpuLoadView.deviceContent = cpuLoadText
            memoryLoadView.deviceContent = memoryLoadText
            diskLoadView.deviceContent = diskLoadText
            taskCountView.deviceContent = taskCountText
            farmlandCountView.deviceContent = farmlandCountText
            volumeView.deviceContent = volumeText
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
}
