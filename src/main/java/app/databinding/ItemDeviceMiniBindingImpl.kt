/*
 * Shows one DeviceBean as a compact card: its name, an online or offline icon, a title colour, and
 * a status icon with a label. The public constructor has mapBindings fill five slots with no id
 * map; the private one casts them, tags itself on the root and marks the first pass. setItem
 * stores the bean and marks bit 1. executeBindings takes the flags under the lock and, when either
 * bit is set and the bean has a status, rewrites every view.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import app.device.bean.DeviceBean
import app.device.bean.DeviceStatus
import common.ui.binding.adapter.BindingAdapters

class ItemDeviceMiniBindingImpl private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ItemDeviceMiniBinding(bindingComponent, root, 0) {

    /**
     * Five slots, 0 to 4, are read in order by the property initializers below.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null))

    /**
     * Initialised to -1 here, then replaced by 2 in the init block, which runs after all the
     * property initializers.
     */
    var mDirtyFlags: Long = -1

    /**
     * Each initializer casts its slot and clears its tag; a slot of another type throws
     * ClassCastException during construction.
     */
    val card: CardView = (bindings[0] as CardView).also { it.setTag(null) }

    val icon: ImageView = (bindings[1] as ImageView).also { it.setTag(null) }

    val titleText: TextView = (bindings[2] as TextView).also { it.setTag(null) }

    val statusIcon: ImageView = (bindings[3] as ImageView).also { it.setTag(null) }

    val statusText: TextView = (bindings[4] as TextView).also { it.setTag(null) }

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
            // The bit is set before the rebind is requested, so executeBindings sees it.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }


    override fun executeBindings() {
        // Snapshot and clear under the lock, so a setItem call during binding schedules another
        // pass.
        val flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        // Read after the snapshot. If setItem lands in between, this pass already sees the new
        // bean, and its bit brings one more pass.
        val item = this.mItem
        // Bit 1 comes from setItem and bit 2 from construction.
        val changed = flags and 3L
        var status: DeviceStatus? = null
        val name: String?
        if (changed != 0L && item != null) {
            status = item.status
            name = item.name
        } else {
            name = null
        }

        if (changed != 0L) {
            // With no item yet (the first pass) there is nothing to show.
            val deviceStatus = status ?: return
            // OFFLINE uses the inactive icon and colour
            if (deviceStatus != DeviceStatus.OFFLINE) {
                // Every status but OFFLINE, DELETE and UNWORK included, gets the online icon.
                icon.setImageResource(R.mipmap.ic_device_online)
            } else icon.setImageResource(R.mipmap.ic_device_offline)

            BindingAdapters.setText(titleText, name)

            // Uses the same test as the icon, so the icon and the title colour agree.
            if (deviceStatus != DeviceStatus.OFFLINE) {
                titleText.setTextColor(BindingAdapters.getColor(R.color.device_title_normal))
            } else titleText.setTextColor(BindingAdapters.getColor(R.color.device_title_offline))

            // The icon and the label come from two parallel whens, so a status added to one needs
            // adding to the other.
            when (deviceStatus) {
                DeviceStatus.NORMAL -> statusIcon.setImageResource(R.mipmap.ic_status_normal)
                DeviceStatus.SYNCING -> statusIcon.setImageResource(R.mipmap.ic_status_syncing)
                DeviceStatus.UNSYNC -> statusIcon.setImageResource(R.mipmap.ic_status_unsync)
                DeviceStatus.OFFLINE -> statusIcon.setImageResource(R.mipmap.ic_status_offline)
                DeviceStatus.UNWORK -> statusIcon.setImageResource(R.mipmap.ic_status_unwork)
                DeviceStatus.DELETE -> statusIcon.setImageResource(R.mipmap.ic_status_normal)
            }

            // NORMAL and DELETE share one icon and one text.
            when (deviceStatus) {
                DeviceStatus.NORMAL -> statusText.setText(R.string.device_status_normal)
                DeviceStatus.SYNCING -> statusText.setText(R.string.device_status_syncing)
                DeviceStatus.UNSYNC -> statusText.setText(R.string.device_status_unsync)
                DeviceStatus.OFFLINE -> statusText.setText(R.string.device_status_offline)
                DeviceStatus.UNWORK -> statusText.setText(R.string.device_status_unwork)
                DeviceStatus.DELETE -> statusText.setText(R.string.device_status_normal)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True from construction or setItem until executeBindings clears the flags.
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }
}
