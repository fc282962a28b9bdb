/*
 * Binds a MeSettingBean to a settings row, putting its resource id into an ImageView and its name
 * into a TextView. setItem stores the bean and marks bit 1 dirty before it asks for a rebind.
 * executeBindings takes and clears the dirty bits under the lock, and updates both views when bit
 * 1 or the initial bit 2 is set.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import app.me.bean.MeSettingBean
import common.ui.binding.adapter.BindingAdapters

class ItemMeSettingBindingImpl private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ItemMeSettingBinding(bindingComponent, root, 0) {

    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null))

    /**
     * Starts at -1 so that hasPendingBindings is true before init sets only the full-rebind bit.
     */
    var mDirtyFlags: Long = -1

    val container: LinearLayout = (bindings[0] as LinearLayout).also { it.setTag(null) }

    val icon: ImageView = (bindings[1] as ImageView).also { it.setTag(null) }

    val titleText: TextView = (bindings[2] as TextView).also { it.setTag(null) }

    init {
        root.setTag(R.id.dataBinding, this)
        // Flag 2 forces a full rebind on first execution
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setItem(item: MeSettingBean?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0L
            pending
        }
        // Stays 0 for a null item, and that 0 goes straight to setImageResource along with a null
        // title.
        var iconRes = 0
        var name: String? = null
        val item = this.mItem
        val changed = flags and 3L
        if (changed != 0L && item != null) {
            iconRes = item.resId
            name = item.name
        }

        if (changed != 0L) {
            icon.setImageResource(iconRes)
            BindingAdapters.setText(titleText, name)
        }
    }

    /**
     * Returns true while any dirty bit is set, whether it came from init or from a setItem call
     * that has not been bound yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }
}
