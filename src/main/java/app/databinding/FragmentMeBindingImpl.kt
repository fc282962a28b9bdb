/*
 * Data binding for an account header. itemInfo (AccountSettingBean, bit 0x1) drives the name,
 * expiry and core texts, the title color and three visibilities. detailInfo (LoginEntryHandler,
 * bit 0x2) decides whether the action button gets a click listener, and bit 0x4 marks the initial
 * bind. mapBindings fills 9 slots: 0–4 are tagged views kept here and 5–8 are id'd views passed to
 * the superclass. Setters record their bit and schedule a rebind, and executeBindings clears the
 * flags under the lock before applying only the affected groups.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.login.ui.LoginPresenter
import app.login.dialog.LoginDialog
import account.manager.AccountManager
import app.me.bean.AccountSettingBean
import app.placeholder.LoginEntryHandler
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.navigationbar.NavigationBar
import common.ui.binding.adapter.BindingAdapters
import java.util.Objects

/**
 * Binding variables:
 *  - itemInfo
 *  - detailInfo
 */
open class FragmentMeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentMeBinding(
    bindingComponent, root, 0,
    bindings[8] as ImageView,
    bindings[5] as RecyclerView,
    bindings[7] as NavigationBar,
    bindings[6] as View
) {

    /**
     * Collects the 9 views from the root with sViewsWithIds and passes them to the private
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds))

    companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.meRecycle, 5)
            put(R.id.view_status_bar, 6)
            put(R.id.navigation, 7)
            put(R.id.accountIv, 8)
        }
    }

    // views
    private val rootLayout: ConstraintLayout
    private val titleText: TextView
    private val subtitleText: TextView
    private val infoText: TextView
    private val actionButton: AppCompatButton

    /**
     * Created on first need and reused across passes; only its handler is swapped.
     */
    private var actionClickListener: ActionClickListener? = null

    /**
     * init replaces -1 with 0x4, which lies inside both masks 0x5 and 0x6, so the first pass
     * applies every group.
     */
    private var mDirtyFlags = -1L

    init {
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null

        titleText = bindings[1] as TextView
        titleText.tag = null

        subtitleText = bindings[2] as TextView
        subtitleText.tag = null

        infoText = bindings[3] as TextView
        infoText.tag = null

        actionButton = bindings[4] as AppCompatButton
        actionButton.tag = null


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

        val itemInfo = itemInfo
        val detailInfo = detailInfo
        var actionListener: ActionClickListener? = null
        var titleTextDetailColor = 0
        var itemInfoExpireContent: String? = null
        var itemInfoUserName: String? = null
        var itemInfoIsExpired = false
        var itemInfoCoreContent: String? = null
        var itemInfoLogin = false

        var itemInfoIsShowCore = false
        var actionButtonVisibility = 0
        var infoTextVisibility = 0
        var subtitleVisibility = 0

        // With itemInfo null, every flag stays false and every text stays null. The title then
        // uses device_title_normal, subtitle and info are hidden, and the button is shown.
        if (dirtyFlags and 0x5L != 0L) {
            if (itemInfo != null) {
                // read itemInfo.login
                itemInfoLogin = itemInfo.login
                // read itemInfo.showCore
                itemInfoIsShowCore = itemInfo.isShowCore
                // read itemInfo.expireContent
                itemInfoExpireContent = itemInfo.expireContent
                // read itemInfo.coreContent
                itemInfoCoreContent = itemInfo.coreContent
                // read itemInfo.userName
                itemInfoUserName = itemInfo.userName
                // read itemInfo.isExpired
                itemInfoIsExpired = itemInfo.isExpired
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (itemInfoLogin) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (itemInfoIsExpired) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (itemInfoLogin) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            // Example: login true gives title_dark, while login false, or no itemInfo, gives
            // device_title_normal.
            titleTextDetailColor = if (itemInfoLogin) this.titleText.getContext().getColor(R.color.title_dark) else this.titleText.getContext().getColor(R.color.device_title_normal)
            if (dirtyFlags and 0x5L != 0L) {
                if (itemInfoIsShowCore) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            // The button is hidden when logged in and shown otherwise.
            actionButtonVisibility = if (itemInfoLogin) View.GONE else View.VISIBLE
            // subtitleText, which shows expireContent, is visible only when isExpired is true;
            // infoText, which shows coreContent, only when isShowCore is true.
            infoTextVisibility = if (itemInfoIsShowCore) View.VISIBLE else View.GONE
            subtitleVisibility = if (itemInfoIsExpired) View.VISIBLE else View.GONE
        }
        // Mask 0x6 means a new detailInfo or the initial bind. If detailInfo is null here,
        // actionListener stays null and the later call removes the button's listener.
        if (dirtyFlags and 0x6L != 0L && detailInfo != null) {
            // reuse the click listener and point it at the current handler
            actionListener = actionClickListener
            if (actionListener == null) {
                actionListener = ActionClickListener()
                actionClickListener = actionListener
            }
            actionListener.handler = detailInfo
        }
        if (dirtyFlags and 0x5L != 0L) {
            BindingAdapters.setText(this.titleText, itemInfoUserName)
            this.titleText.setTextColor(titleTextDetailColor)
            BindingAdapters.setText(this.subtitleText, itemInfoExpireContent)
            this.subtitleText.setVisibility(subtitleVisibility)
            BindingAdapters.setText(this.infoText, itemInfoCoreContent)
            this.infoText.setVisibility(infoTextVisibility)
            this.actionButton.setVisibility(actionButtonVisibility)
        }
        // Runs after the text and visibility updates. A pass for itemInfo alone (flags 0x1) leaves
        // the listener untouched.
        if (dirtyFlags and 0x6L != 0L) {
            this.actionButton.setOnClickListener(actionListener)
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
     * Sets bit 0x1 and schedules a pass; only the texts, the title color and the visibilities are
     * rewritten.
     */
    override fun setItemInfo(ItemInfo: AccountSettingBean?) {

        this.itemInfo = ItemInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }
    /**
     * Sets bit 0x2 and schedules a pass; only the button's click listener is reassigned.
     */
    override fun setDetailInfo(DetailInfo: LoginEntryHandler?) {

        this.detailInfo = DetailInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    /**
     * Click handler kept by the binding; executeBindings sets handler before the listener is
     * attached.
     */
    class ActionClickListener : View.OnClickListener {
        var handler: LoginEntryHandler? = null

        override fun onClick(view: View) {
            // Throws NullPointerException if no handler has been set, before any dialog work
            // starts.
            Objects.requireNonNull(handler)
            // Uses the top activity; nothing is shown unless it is an AppCompatActivity.
            val activity = ChainApp.activities[0]
            if (activity is AppCompatActivity) {
                // Each click builds a new presenter on the activity's support fragment manager,
                // registers it with AccountManager and links it to a new LoginDialog. The dialog
                // is then shown through the presenter's manager with an empty tag, and
                // setLoginDialog runs before show.
                val presenter = LoginPresenter(activity.supportFragmentManager)
                AccountManager.instance.addListener(presenter)
                val dialog = LoginDialog(presenter)
                presenter.setLoginDialog(dialog)
                dialog.show(presenter.manager, "")
            }
        }
    }
}
