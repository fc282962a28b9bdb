/*
 * Runs the device management screen on top of a `PlotViewModel`. `initView` wires two two-column
 * grids of `PlotAdapter` for cache and target directories, a pull-to-refresh layout, a
 * `HandleManager` handle and five click targets. `initData` registers observers on the view
 * model's LiveData, then hands it the host id and uuid from the intent and calls `load()`. All
 * five click targets share one `ActionClickListener` class whose index picks the action, and the
 * observer and listener classes receive this activity. `onDestroy` clears the nullable dialog,
 * view and handle fields.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.activity.BaseDataBindingActivity
import app.databinding.ActivityDeviceManagerBinding
import app.decoration.GridSpacingItemDecoration
import app.devicedetail.listener.ConfigDataConsumer
import app.devicedetail.listener.DeviceStateConsumer
import app.devicedetail.listener.DrawSizeSelectListener
import app.devicedetail.listener.ManagerItemDialogListener
import app.devicedetail.listener.ManagerItemToggleListener
import app.devicedetail.listener.ManagerRefreshClickListener
import app.devicedetail.listener.ManagerRefreshListener
import app.devicedetail.listener.PlotConfigErrorConsumer
import app.devicedetail.listener.PlotConfigStatusConsumer
import app.devicedetail.listener.PlotListObserver
import app.dialog.core.AlertDialog
import app.dialog.core.sheet.BottomSheetDialog
import app.dialog.list.ListBottomSheetDialog
import app.plot.viewmodel.PlotViewModel
import app.ui.handler.AnimStyleIds
import app.util.dpToPx
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.appkit.view.AmountView
import app.state.ViewHandle
import app.state.HandleManager
import support.app.helper.MessageHelper
import task.adapter.PlotAdapter
import kotlin.lazy

class DeviceManagerActivity : BaseDataBindingActivity<ActivityDeviceManagerBinding>() {
    /**
     * Created on first access and scoped to this activity by `ViewModelProvider`, so the observers
     * in `initData` and the listeners all reach the same instance.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(PlotViewModel::class.java)
    }
    /**
     * `AdapterFactory` objects serve as the lazy initializers: `cacheInstance` builds
     * `PlotAdapter(true)`, while `targetInstance` on the next property builds `PlotAdapter()` with
     * its default argument.
     */
    val cacheAdapter by lazy(
        AdapterFactory.cacheInstance
    )
    val targetAdapter by lazy(
        AdapterFactory.targetInstance
    )
    /**
     * `dialog`, `amountView` and `titleView` are only cleared here, in `onDestroy`, so they hold
     * no references once the activity is destroyed.
     */
    var dialog: AlertDialog? = null
    var amountView: AmountView? = null
    var titleView: TextView? = null
    override val layoutId: Int
        get() = R.layout.activity_device_manager
    /**
     * Holds the result of binding `plotConfigLayout` in `initView`, and is cleared in `onDestroy`.
     */
    var actionHandle: ViewHandle<*>? = null

    /**
     * One click listener class for all five targets, with the index fixed in `initView`: 0
     * advanced settings, 1 cache grid, 2 target grid, 3 draw-size sheet, 4 action button. Any
     * other index throws `NullPointerException` on click.
     */
    private class ActionClickListener(
        private val index: Int,
        private val host: DeviceManagerActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {

                    // Flips `layoutAdvancedSetting` between VISIBLE and GONE, with INVISIBLE
                    // counted as hidden. The label follows the state before the flip, so showing
                    // the section sets `mode_plot_start` and hiding it sets `mode_plot_stop`.
                    val isShown = binding(host).layoutAdvancedSetting.visibility == View.VISIBLE
                    binding(host).layoutAdvancedSetting.visibility = if (isShown) View.GONE else View.VISIBLE
                    if (!isShown) {
                        binding(host).actionHideAdvanced.text = host.getString(R.string.mode_plot_start)
                    } else {
                        binding(host).actionHideAdvanced.text =
                            host.getString(R.string.mode_plot_stop)
                    }
                }
                1 -> {
                    // The same visibility toggle as index 0, applied to the cache grid, with no
                    // label change.
                    val isShown = binding(host).cacheDirectoryRecycle.visibility == View.VISIBLE
                    binding(host).cacheDirectoryRecycle.visibility = if (isShown) View.GONE else View.VISIBLE
                }
                2 -> {
                    val isShown = binding(host).targetDirectoryRecycle.visibility == View.VISIBLE
                    binding(host).targetDirectoryRecycle.visibility = if (isShown) View.GONE else View.VISIBLE
                }
                3 -> {
                    // A new `ListBottomSheetDialog` is built on every click. It is filled with
                    // `viewModel.sizeLabels`, and the chosen entry goes to
                    // `DrawSizeSelectListener`.
                    val sheet = ListBottomSheetDialog(host)
                    val listAdapter = sheet.listAdapter
                    listAdapter.data = host.viewModel.sizeLabels
                    listAdapter.notifyDataSetChanged()
                    sheet.listView.addOnLayoutChangeListener(sheet)
                    sheet.selectListener = DrawSizeSelectListener(host)
                    val activity = sheet.activity
                    // The dialog is only built and shown while the sheet's activity is neither
                    // finishing nor destroyed; otherwise the click does nothing.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // The `BottomSheetDialog` is built only when the sheet reports it is not
                        // yet created. A null `contentView` throws `IllegalArgumentException`
                        // before any window is touched.
                        if (!sheet.isCreated()) {
                            val contentView = sheet.contentView
                                ?: throw IllegalArgumentException("are you ok?")
                            if (sheet.isShowing()) {
                                sheet.dismiss()
                            }
                            // With the default `NO_GRAVITY` the sheet becomes `CENTER`, and the
                            // `when` below then falls to its else branch, so `animStyle` stays -1
                            // unless one was set.
                            if (sheet.gravity == Gravity.NO_GRAVITY) {
                                sheet.gravity = Gravity.CENTER
                            }
                            // Pick the window animation from the gravity when none was set
                            if (sheet.animStyle == -1) {
                                sheet.animStyle = when (sheet.gravity) {
                                    Gravity.LEFT -> AnimStyleIds.LEFT
                                    Gravity.RIGHT -> AnimStyleIds.RIGHT
                                    Gravity.TOP -> AnimStyleIds.TOP
                                    Gravity.BOTTOM -> AnimStyleIds.BOTTOM
                                    else -> -1
                                }
                            }
                            // The dialog takes the sheet's theme and its show, dismiss and key
                            // listeners, and can be cancelled by back or by a touch outside.
                            val dialog = BottomSheetDialog(sheet.context, sheet.themeResId)
                            sheet.dialog = dialog
                            dialog.setContentView(contentView)
                            dialog.setCancelable(true)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.showListener = sheet.showListener
                            dialog.dismissListener = sheet.dismissListener
                            dialog.keyListener = sheet.keyListener
                            dialog.setOnBackPressedListener(null)
                            val window = dialog.window
                            if (window != null) {
                                // Size and gravity come from the sheet, offsets are zeroed and the
                                // area behind is dimmed to 0.5. Assigning `attributes` back to the
                                // window applies these values.
                                val attributes = window.attributes
                                attributes.width = sheet.width
                                attributes.height = sheet.height
                                attributes.gravity = sheet.gravity
                                attributes.x = 0
                                attributes.y = 0
                                attributes.windowAnimations = sheet.animStyle
                                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                window.setDimAmount(0.5f)
                                window.attributes = attributes
                            }
                            val ownerActivity = sheet.activity
                            if (ownerActivity != null) {
                                BottomSheetDialog.ActivityBinder(ownerActivity, sheet.dialog)
                            }
                        }
                        // Shown only when not already showing, so a repeated click does not show
                        // it twice.
                        if (!sheet.isShowing()) {
                            sheet.dialog.show()
                        }
                    }
                }
                4 -> {
                    // Index 4 only shows a fixed message and makes no view model call.
                    MessageHelper.showMessage(host, "正在加急开发中")
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Observers are registered before load() is called. A missing device_hostId or device_uuid
     * extra passes null.
     */
    override fun initData() {
        // PlotListObserver index 0 handles cacheDisks, and index 1 handles targetDisks.
        viewModel.cacheDisks.observe(this, PlotListObserver(0, this))
        viewModel.targetDisks.observe(this, PlotListObserver(1, this))
        // Config data, plot status, load state and result errors each go to their own consumer,
        // and every consumer is handed this activity.
        viewModel.configLiveData.observe(this, ConfigDataConsumer(this))
        viewModel.statusLive.observe(this, PlotConfigStatusConsumer(this))
        viewModel.getLoadState().observe(this, DeviceStateConsumer(this))
        viewModel.resultLive.observe(this, PlotConfigErrorConsumer(this))
        val hostId = intent.getStringExtra("device_hostId")
        val uuid = intent.getStringExtra("device_uuid")
        viewModel.hostId = hostId
        viewModel.deviceUuid = uuid
        viewModel.load()
    }

    /**
     * Sets back navigation and the refresh listener, then binds `plotConfigLayout` through
     * `HandleManager` with `ManagerRefreshClickListener`, keeping the handle in `actionHandle`.
     */
    override fun initView() {
        mDataBinding.navBar.setNavigationBackCallBack(this)
        mDataBinding.refreshLayout.setOnRefreshListener(ManagerRefreshListener(this))
        actionHandle =
            HandleManager.instance.bind(mDataBinding.plotConfigLayout, ManagerRefreshClickListener(this))

        mDataBinding.cacheDirectoryRecycle.apply {
            layoutManager = GridLayoutManager(
                this@DeviceManagerActivity,
                2
            )
            adapter = cacheAdapter
            // Both grids use two columns with the same decoration. The two spacing arguments are
            // dpToPx(10) truncated to Int, and the rest are 0.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    0,
                    dpToPx(10).toInt(),
                    dpToPx(10).toInt(),
                    0, 0
                )
            )
        }
        // Item events in the cache grid go to `ManagerItemDialogListener`, while those in the
        // target grid go to `ManagerItemToggleListener`.
        cacheAdapter.listener = ManagerItemDialogListener(this)
        mDataBinding.targetDirectoryRecycle.apply {
            layoutManager = GridLayoutManager(
                this@DeviceManagerActivity,
                2
            )
            adapter = targetAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    0,
                    dpToPx(10).toInt(),
                    dpToPx(10).toInt(),
                    0, 0
                )
            )
        }
        targetAdapter.listener = ManagerItemToggleListener(this)
        // The index passed here selects the branch in `ActionClickListener.onClick`, and it must
        // match the order listed there.
        mDataBinding.actionHideAdvanced.setOnClickListener(ActionClickListener(0, this))

        mDataBinding.cacheDirectoriesLayout.setOnClickListener(ActionClickListener(1, this))

        mDataBinding.targetDirectoriesLayout.setOnClickListener(ActionClickListener(2, this))

        mDataBinding.drawSizeLayout.setOnClickListener(ActionClickListener(3, this))

        mDataBinding.actionButton.setOnClickListener(ActionClickListener(4, this))


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the references after `super.onDestroy()`, so the fields keep no destroyed views
        // or handle.
        dialog = null
        amountView = null
        titleView = null
        actionHandle = null

    }

    /**
     * The private constructor means the two companion instances are the only ones, so only kinds 0
     * and 1 exist and the `NullPointerException` branch cannot be reached through them.
     */
    private class AdapterFactory private constructor(private val kind: Int) :
        Function0<PlotAdapter> {
        override fun invoke(): PlotAdapter {
            return when (kind) {
                0 -> {
                    PlotAdapter(true)
                }
                1 -> {
                    PlotAdapter()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }

        companion object {
            val cacheInstance = AdapterFactory(0)
            val targetInstance = AdapterFactory(1)
        }
    }

    companion object {

        /**
         * Lets the nested `ActionClickListener` reach the host's `mDataBinding`.
         */
        private fun binding(activity: DeviceManagerActivity): ActivityDeviceManagerBinding {
            return activity.mDataBinding
        }

        const val defaultValue = 0

    }
}
