/*
 * Shows a device's tasks in a vertical list with pull-to-refresh. `initData` registers three
 * observers on `DeviceTaskViewModel`. Only when the current user has a token does it copy that
 * token and the intent extras into the view model and call `load()`. `initView` sets up the list
 * with a `RoundProgressAdapter` and item decoration, and binds the refresh layout to a
 * `HandleManager` handle.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.activity.BaseDataBindingActivity
import app.databinding.RefreshListBinding
import app.devicedetail.listener.DeviceTaskClickListener
import app.devicedetail.listener.TaskInfoObserver
import app.devicedetail.listener.TaskItemDecoration
import app.devicedetail.listener.TaskListObserver
import app.devicedetail.listener.TaskLogOpenListener
import app.devicedetail.listener.TaskRefreshListener
import app.devicedetail.listener.TaskStateObserver
import app.plot.viewmodel.DeviceTaskViewModel
import account.manager.AccountManager
import app.state.ViewHandle
import app.state.HandleManager
import com.allatia.chain.chap.R
import task.adapter.RoundProgressAdapter
import kotlin.lazy

/**
 * Task list for one device. The device_hostId and device_uuid extras shape the query sent by
 * DeviceTaskViewModel.
 */
class DeviceTaskActivity : BaseDataBindingActivity<RefreshListBinding>() {
    /**
     * Holds the handle from binding `refreshLayout` in `initView`.
     */
    var actionHandle: ViewHandle<*>? = null
    val viewModel by lazy {
        ViewModelProvider(this).get(DeviceTaskViewModel::class.java)
    }
    /**
     * Created on first access in `initView`, where its item events are routed to
     * `TaskLogOpenListener`.
     */
    val adapter by lazy { RoundProgressAdapter() }

    override fun initData() {
        val hostId = intent.getStringExtra("device_hostId")
        val uuid = intent.getStringExtra("device_uuid")
        // Task items, task info and load state each reach their own observer, all of which are
        // handed this activity.
        viewModel.itemsLive.observe(this, TaskListObserver(this))
        viewModel.infoLive.observe(this, TaskInfoObserver(this))
        viewModel.getLoadState().observe(this, TaskStateObserver(this))
        // With no current user or no token, nothing is loaded and the list stays empty.
        AccountManager.instance.currentUser?.token?.let {
            viewModel.token = it
            viewModel.hostId = hostId
            viewModel.deviceUuid = uuid
            viewModel.load()
        }

    }

    override fun initView() {
        mDataBinding.navBar.setNavigationBackCallBack(this)
        mDataBinding.refreshLayout.setOnRefreshListener(TaskRefreshListener(this))
        mDataBinding.listView.apply {
            layoutManager = LinearLayoutManager(this@DeviceTaskActivity)
            // Inside `apply`, a bare `adapter` would mean the RecyclerView's own property, so the
            // activity's lazy adapter must be named with `this@DeviceTaskActivity`.
            adapter = this@DeviceTaskActivity.adapter
            addItemDecoration(TaskItemDecoration())
        }
        adapter.listener = TaskLogOpenListener(this)
        // `DeviceTaskClickListener` is bound to the refresh layout, and the returned handle is
        // kept in `actionHandle`.
        actionHandle = HandleManager.instance.bind(
            mDataBinding.refreshLayout,
            DeviceTaskClickListener(this)
        )
    }

    override val layoutId: Int
        get() = R.layout.activity_device_task

    companion object {
        const val defaultValue = 0
    }
}
