/*
 * Data binding for a device-detail screen. userInfo (bit 0x1) supplies the host name, headerInfo
 * (bit 0x2) supplies the farmland count and the formatted farm size, and bit 0x4 marks the initial
 * bind. mapBindings fills 11 slots: 0–3 are tagged views and 4–10 are id'd views passed to the
 * superclass. Each setter records its bit and schedules a rebind. executeBindings clears the flags
 * under the lock and rewrites only the views whose variable changed.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.device.bean.DeviceInfoBean
import app.device.bean.DeviceBean
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.base.navigationbar.NavigationBar
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.allatia.chain.chap.R
import common.ui.binding.adapter.BindingAdapters
import app.util.formatSize

/**
 * Binding variables:
 *  - userInfo
 *  - headerInfo
 */
open class ActivityDeviceDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityDeviceDetailBinding(
    bindingComponent, root, 0,
    bindings[10] as RecyclerView,
    bindings[8] as QMUILinearLayout,
    bindings[9] as QMUILinearLayout,
    bindings[7] as QMUILinearLayout,
    bindings[5] as ImageView,
    bindings[6] as LinearLayout,
    bindings[4] as NavigationBar,
    bindings[1] as TextView
) {

    /**
     * Collects the 11 views from the root with sViewsWithIds and passes them to the private
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds))

    companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.navigation, 4)
            put(R.id.icon, 5)
            put(R.id.menu, 6)
            put(R.id.deviceTaskFun, 7)
            put(R.id.deviceHistoryFun, 8)
            put(R.id.deviceManagerFun, 9)
            put(R.id.deviceDetailRecycle, 10)
        }
    }

    // views
    private val rootLayout: LinearLayout
    private val countText: TextView
    private val sizeText: TextView

    /**
     * init replaces -1 with 0x4, which lies inside both masks 0x5 and 0x6, so the first pass
     * writes all three texts.
     */
    private var mDirtyFlags = -1L

    init {
        rootLayout = bindings[0] as LinearLayout
        rootLayout.tag = null

        countText = bindings[2] as TextView
        countText.tag = null

        sizeText = bindings[3] as TextView
        sizeText.tag = null

        // tvHostName is the superclass field taken from slot 1.
        tvHostName.tag = null

        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val userInfo = userInfo
        val headerInfo = headerInfo
        var textHeaderInfoFormatFileSize: String? = null
        var textHeaderInfoFarmlandCount: String? = null
        var textUserInfoHostname: String? = null

        // Mask 0x5 means userInfo changed or this is the initial bind; mask 0x6 means headerInfo
        // changed or this is the initial bind. Example: after only setHeaderInfo the flags are
        // 0x2, so count and size are rewritten and the host name is left as is.
        if (dirtyFlags and 0x5L != 0L) {
            if (userInfo != null) {
                // read userInfo.hostname
                textUserInfoHostname = userInfo.hostname
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            // When headerInfo is null, both the count text and the size text are set to null.
            if (headerInfo != null) {
                // read headerInfo.farmlandCount
                textHeaderInfoFarmlandCount = headerInfo.farmlandCount.toString()
                // read headerInfo.farmSize
                val farmSize = headerInfo.farmSize
                // formatSize is given ChainApp's context together with the raw farmSize.
                val context = ChainApp.getContext()
                // format headerInfo.farmSize as a file size
                textHeaderInfoFormatFileSize = formatSize(context, farmSize)
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            BindingAdapters.setText(this.countText, textHeaderInfoFarmlandCount)
            BindingAdapters.setText(this.sizeText, textHeaderInfoFormatFileSize)
        }
        if (dirtyFlags and 0x5L != 0L) {
            BindingAdapters.setText(this.tvHostName, textUserInfoHostname)
        }
    }

    /**
     * True while any bit is left, including the initial 0x4 before the first pass.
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
     * Sets bit 0x1 only, so the next pass rewrites just tvHostName.
     */
    override fun setUserInfo(UserInfo: DeviceInfoBean?) {

        this.userInfo = UserInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(8)
        requestRebind()
    }
    /**
     * Sets bit 0x2 only, so the next pass rewrites countText and sizeText and leaves tvHostName
     * alone.
     */
    override fun setHeaderInfo(HeaderInfo: DeviceBean?) {

        this.headerInfo = HeaderInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

}
