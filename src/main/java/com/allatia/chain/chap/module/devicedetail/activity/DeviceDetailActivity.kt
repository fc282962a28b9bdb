/*
 * Shows one device, passed as a DeviceBean extra named deviceBean, with its summary, detail info
 * and task list. initData attaches observers to the view model. Only when a user is logged in does
 * it set token, hostId and uuid and call load, yet the bean is always posted to summaryLiveData.
 * onReady opens the settings screen with the loaded detail, and onActivityResult stores the bean
 * it returns and posts a sticky DeviceInfoChangedEvent. Three entry rows start the task, history
 * and manager screens with the summary's id and uuid.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.allatia.chain.chap.R
import app.base.activity.BaseDataBindingActivity
import app.databinding.ActivityDeviceDetailBinding
import com.allatia.chain.chap.event.DeviceInfoChangedEvent
import account.manager.AccountManager
import app.device.bean.DeviceBean
import task.adapter.TaskListAdapter
import app.device.bean.DeviceInfoBean
import app.plot.viewmodel.DeviceDetailViewModel
import com.allatia.chain.library.loading.LoadingHandle
import com.allatia.chain.library.loading.LoadingHelper
import app.devicedetail.listener.*
import support.app.helper.MessageHelper
import org.greenrobot.eventbus.EventBus

class DeviceDetailActivity : BaseDataBindingActivity<ActivityDeviceDetailBinding>() {

   /**
    * Set in initView by binding LoadingHelper to the recycler view; it is null before that.
    */
   var helper: LoadingHandle<*>? = null
   val adapter: TaskListAdapter by lazy { TaskListAdapter() }
   val viewModel: DeviceDetailViewModel by lazy {
      ViewModelProvider(this).get(DeviceDetailViewModel::class.java)
   }

   override val layoutId: Int get() {
      return R.layout.activity_device_detail
   }

   override fun initData() {
      viewModel.run{
         detailLiveData.observe(this@DeviceDetailActivity, DeviceInfoObserver(this@DeviceDetailActivity))
         summaryLiveData.observe(this@DeviceDetailActivity, DeviceStateObserver(this@DeviceDetailActivity))
         itemsLiveData.observe(this@DeviceDetailActivity, ConfigListObserver(this@DeviceDetailActivity))
         getLoadState().observe(this@DeviceDetailActivity, DeviceStatusObserver(this@DeviceDetailActivity))
      }
      (intent.getSerializableExtra("deviceBean") as DeviceBean).let { bean ->
         mDataBinding.tvHostName.text = bean.name
         // Reaching here needs the unchecked cast of the deviceBean extra to succeed; a missing or
         // differently typed extra throws instead.
         val hostId = bean.id
         val uuid = bean.uuid
         // Without a current user token no load runs, though the summary below is still set.
         AccountManager.instance.currentUser?.token?.let {
            viewModel.run {
               token = it
               this.hostId = hostId
               deviceUuid = uuid
            }
            viewModel.load()
         }
         viewModel.summaryLiveData.value = bean
      }
   }

   override fun initView() {
      mDataBinding.navigationBar.setNavigationBackCallBack(this)

      mDataBinding.recyclerView.run {
         // A one-column vertical staggered grid lays the items out as a single list.
         layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
         adapter = this@DeviceDetailActivity.adapter
         addItemDecoration(DeviceItemDecoration(this@DeviceDetailActivity))
         helper = LoadingHelper.getInstance().bind(this, DeviceDetailClickListener(this@DeviceDetailActivity))
      }

      mDataBinding.taskEntry.setOnClickListener(ItemClickListener(0, this))
      mDataBinding.historyEntry.setOnClickListener(ItemClickListener(1, this))
      mDataBinding.managerEntry.setOnClickListener(ItemClickListener(2, this))
   }

   override fun onReady() {
      // With no detail loaded, the offline message is shown instead of opening settings; an
      // exception from showing it is only printed.
      if(viewModel.detailLiveData.value == null) {
         try {
            MessageHelper.showMessage(this, getString(R.string.network_state_offline))
         } catch (e: Exception) {
            e.printStackTrace()
         }
      } else{
         val deviceInfoIntent = Intent(this, DeviceDSettingActivity::class.java)
         deviceInfoIntent.putExtra("deviceInfo", viewModel.detailLiveData.value)
         // Request code 1001 is the one onActivityResult matches.
         startActivityForResult(deviceInfoIntent, 1001)
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Any result code is accepted. If data is null or holds no DeviceInfoBean, detailLiveData
      // becomes null, and the sticky event is posted either way.
      if(requestCode == 1001){
         viewModel.detailLiveData.value = data?.getSerializableExtra("deviceInfo") as? DeviceInfoBean
         EventBus.getDefault().postSticky(DeviceInfoChangedEvent())
      }
   }

   override fun getStatusBarColor(): Int {
      return R.color.colorPrimary
   }

   override fun useLightStatusBar(): Boolean {
      return false
   }

   /**
    * Maps itemId 0, 1 and 2 to the task, history and manager screens; any other id does nothing.
    * Each intent carries device_hostId and device_uuid from summaryLiveData, and these extras are
    * null when no summary is set.
    */
   class ItemClickListener(private val itemId :Int, private val owner: DeviceDetailActivity): View.OnClickListener{
      override fun onClick(view: View?) {
         when(itemId){
            0 -> {
               val deviceTaskIntent = Intent(owner, DeviceTaskActivity::class.java)
               deviceTaskIntent.putExtra("device_hostId", owner.viewModel.summaryLiveData.value?.id)
               deviceTaskIntent.putExtra("device_uuid", owner.viewModel.summaryLiveData.value?.uuid)
               owner.startActivity(deviceTaskIntent)
            }
            1 ->{
               val deviceHisIntent = Intent(owner, DeviceHistoryTaskActivity::class.java)
               deviceHisIntent.putExtra("device_hostId", owner.viewModel.summaryLiveData.value?.id)
               deviceHisIntent.putExtra("device_uuid", owner.viewModel.summaryLiveData.value?.uuid)
               owner.startActivity(deviceHisIntent)
            }
            2 -> {
               val deviceMonitorIntent = Intent(owner, DeviceManagerActivity::class.java)
               deviceMonitorIntent.putExtra("device_hostId", owner.viewModel.summaryLiveData.value?.id)
               deviceMonitorIntent.putExtra("device_uuid", owner.viewModel.summaryLiveData.value?.uuid)
               owner.startActivity(deviceMonitorIntent) }
         }
      }
   }
}
