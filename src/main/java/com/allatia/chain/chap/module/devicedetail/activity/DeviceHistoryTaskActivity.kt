/*
 * Lists a device's history tasks with pull-to-refresh and load-more, for the hostId and uuid
 * passed as the device_hostId and device_uuid extras. initData connects the list, load-state and
 * detail LiveData to observers and loads only when a user token exists. initView sets up the list,
 * its item listener, the refresh and load-more callbacks and a LoadingHelper handle over the
 * refresh layout. onReady opens a popup menu of viewModel.options under the right navigation
 * action and keeps it in popup.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.allatia.chain.chap.R
import app.base.activity.BaseDataBindingActivity
import app.databinding.ActivityDeviceHistoryTaskBinding
import app.devicedetail.listener.*
import account.manager.AccountManager
import task.adapter.ProgressListAdapter
import app.plot.viewmodel.HistoryTaskViewModel
import app.popup.adapter.PopupMenuAdapter
import com.allatia.chain.library.loading.LoadingHandle
import com.allatia.chain.library.loading.LoadingHelper
import app.util.dpToPx
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class DeviceHistoryTaskActivity : BaseDataBindingActivity<ActivityDeviceHistoryTaskBinding>() {

    val adapter: ProgressListAdapter by lazy { ProgressListAdapter() }
    var helper: LoadingHandle<*>? = null
    val viewModel: HistoryTaskViewModel by lazy {
        ViewModelProvider(this).get(HistoryTaskViewModel::class.java)
    }

    /**
     * Holds the last menu shown by onReady; each call builds a new popup and replaces this
     * reference.
     */
    var popup: QMUIPopup? = null

    override val layoutId: Int get() {
        return R.layout.activity_device_history_task
    }

    override fun initData() {
        viewModel.run{
            listLiveData.observe(this@DeviceHistoryTaskActivity, HistoryTaskListObserver(this@DeviceHistoryTaskActivity))
            getLoadState().observe(this@DeviceHistoryTaskActivity, TaskStateListener(this@DeviceHistoryTaskActivity))
            detailLiveData.observe(this@DeviceHistoryTaskActivity, TaskDataListener(this@DeviceHistoryTaskActivity))
        }
        // Either extra is null if the caller did not put it, and the null is handed to the view
        // model as it is.
        val id = intent.getStringExtra("device_hostId")
        val uuid = intent.getStringExtra("device_uuid")
        // Nothing loads without a logged-in user's token.
        AccountManager.instance.currentUser?.token?.let {
            viewModel.run {
                token = it
                hostId = id
                deviceUuid = uuid
            }
            viewModel.load()
        }
    }

    override fun initView() {
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        mDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@DeviceHistoryTaskActivity)
            // Stable ids are set before the adapter is attached, because RecyclerView rejects that
            // change once the adapter has observers.
            adapter = this@DeviceHistoryTaskActivity.adapter.apply { setHasStableIds(true) }
            addItemDecoration(HistoryTaskItemDecoration())
        }
        adapter.listener = HistoryTaskItemListener(this)

        // refresh listener and load-more listener
        mDataBinding.refreshLayout.run {
            setOnRefreshListener(HistoryTaskRefreshListener(this@DeviceHistoryTaskActivity))
            setOnLoadMoreListener(HistoryTaskLoadListener(this@DeviceHistoryTaskActivity))
        }
        helper = LoadingHelper.getInstance().bind(mDataBinding.refreshLayout, HistoryTaskClickListener(this))
    }

    override fun onReady() {
        val listAdapter = PopupMenuAdapter(viewModel.options)
        val listener = HistoryTaskItemClickListener(this)
        // list popup of 106dp width, wrap-content height, shown under the right navigation action
        val menuWindow = QMUIPopups.listPopup(
            this,
            QMUIDisplayHelper.dp2px(
                this,
                106
            ), ViewGroup.LayoutParams.WRAP_CONTENT, listAdapter, listener)
        // Moves the popup up by 36dp when QMUI places it below the anchor.
        menuWindow.offsetYIfBottom(-dpToPx(36).toInt())
        menuWindow.dimAmount(0.6f) //设置阴影程度
        menuWindow.radius(dpToPx(4).toInt())
        // Throws if the navigation bar has no right action view.
        menuWindow.show(mDataBinding.navigationBar.rightNavAction!!)
        popup = menuWindow
    }

    companion object {

        /**
         * Lets code outside the class reach mDataBinding.
         */
        fun getDataBinding(activity: DeviceHistoryTaskActivity): ActivityDeviceHistoryTaskBinding {
            return activity.mDataBinding
        }
    }
}
