/*
 * Shows and edits the settings of one device, which the caller passes as a DeviceInfoBean extra
 * named deviceInfo, and hands the current bean back on back press. initView gives each settings
 * switch its own listener. initData wires the view model's LiveData to observers, copies the
 * incoming bean into a DeviceSettingBean kept as detailInfo, and gives the view model to the
 * binding through CacheDialogContext. Load, save and delete states are shown by showSettingResult,
 * which swaps the tip dialog held in DialogHolder.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import app.base.activity.BaseDataBindingActivity
import app.dialog.core.AlertDialog
import app.paging.LoadState
import app.databinding.SettingsBinding
import app.device.bean.DeviceInfoBean
import app.device.bean.DeviceSettingBean
import app.cache.dialog.CacheDialogContext
import app.plot.viewmodel.DeviceSettingViewModel
import app.util.DialogHolder
import app.util.DismissDialogRunnable
import app.devicedetail.listener.*
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import app.devicedetail.listener.DeviceSettingObserver

class DeviceDSettingActivity : BaseDataBindingActivity<SettingsBinding>() {

  var settingDialog: AlertDialog?= null
  /**
   * Created on first access; ViewModelProvider returns the same instance for this activity across
   * configuration changes.
   */
  val mViewModel: DeviceSettingViewModel by lazy {
    ViewModelProvider(this).get(DeviceSettingViewModel::class.java)
  }
  val viewModel get() = mViewModel

  override val layoutId: Int get() {
    return R.layout.activity_device_d_setting
  }

  override fun getStatusBarColor(): Int {
    return R.color.colorPrimary
  }

  override fun useLightStatusBar() = false

  override fun initView() {
    mDataBinding.navigationBar.setNavigationBackCallBack(this)
    mDataBinding.settingMonitor.setSwitchStatusChangeListener(ExceptionAlarmSwitchListener(this))
    mDataBinding.settingUpnp.setSwitchStatusChangeListener(UpnpSwitchListener(this))
    mDataBinding.settingAutoTask.setSwitchStatusChangeListener(ManualStopSwitchListener(this))
    mDataBinding.settingAutoAsync.setSwitchStatusChangeListener(AutoSyncSwitchListener(this))
    mDataBinding.settingOvertimeAlarm.setSwitchStatusChangeListener(TimeoutAlarmSwitchListener(this))

  }

  override fun initData() {
    mViewModel.detailLiveData.observe(this, DeviceInfoConsumer(this))
    // The load, save and delete streams share DeviceSettingObserver and are told apart by the tags
    // 0, 1 and 2.
    mViewModel.getLoadState().observe(this, DeviceSettingObserver(RESULT_STREAM, this))
    mViewModel.saveStateLiveData.observe(this, DeviceSettingObserver(1, this))
    mViewModel.deleteStateLiveData.observe(this, DeviceSettingObserver(2, this))

    // A missing or wrongly typed extra becomes null through the safe cast, and then detailInfo is
    // left unchanged.
    mViewModel.run { detailLiveData.value = intent.getSerializableExtra("deviceInfo") as? DeviceInfoBean
      detailLiveData.value?.let {
        // detailInfo is a separate DeviceSettingBean built from the bean's hostId, uuid and its
        // UPnP, alarm, alarm-hour, stop and sync values.
        detailInfo = DeviceSettingBean(
          it.hostId,
          it.allowUpnp,
          it.exceptionAlarm,
          it.timeoutAlarm,
          it.alarmHour,
          it.manualStop,
          it.autoSync,
          it.uuid
        )
      }
    }

    mDataBinding.profile = CacheDialogContext(this, mViewModel)

  }

  /**
   * Builds a confirm dialog with a cancel action and a negative-styled confirm action; the dialog
   * is shown directly and is not stored in settingDialog.
   */
  override fun onReady() {
    // title, message, theme color, cancel action and confirm action of the message dialog
    val builder = QMUIDialog.MessageDialogBuilder(this)
    builder.setTitle(R.string.dialog_title_logout)
    builder.setMessage(R.string.message_exit_confirm)
    builder.setSkinManager(QMUISkinManager.defaultInstance(this))
    builder.addAction(R.string.button_cancel, DialogDismissListener)
    builder.addAction(0, R.string.button_logout, QMUIDialogAction.ACTION_PROP_NEGATIVE, DialogConfirmListener(this))
    builder.create(R.style.AlertDialog).show()
  }

  override fun onBackPressed() {
    // Result code 1002 carries the current detailLiveData bean back to the caller; it has to be
    // set before super.onBackPressed finishes the activity.
    setResult(1002, Intent().apply { putExtra("deviceInfo", mViewModel.detailLiveData.value) })
    super.onBackPressed()

  }

  override fun onDestroy() {
    super.onDestroy()
    settingDialog = null
  }

  companion object {
    private const val RESULT_STREAM = 0

    /**
     * Lets code outside the class reach mDataBinding.
     */
    fun getDataBinding(activity: DeviceDSettingActivity): SettingsBinding {
      return activity.mDataBinding
    }

    /**
     * Each handled state first dismisses whatever tip dialog DialogHolder holds, then creates and
     * shows a new one in its place. SUCCESS and ERROR also post DismissDialogRunnable on the app
     * handler to run 500 ms later, while LOADING stays up until the next state replaces it. Any
     * other state leaves the current dialog as it is.
     */
    fun showSettingResult(activity: DeviceDSettingActivity, state: LoadState){
      when(state) {
        LoadState.LOADING -> { val message = activity.getString(R.string.device_setting_loading)
          val dialog = DialogHolder.dialog
          dialog?.dismiss()
          DialogHolder.dialog = QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create()
          DialogHolder.dialog?.show()
        }
        LoadState.SUCCESS -> { val message = activity.getString(R.string.device_setting_succ)
          val dialog = DialogHolder.dialog
          dialog?.dismiss()
          DialogHolder.dialog = QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(message).create()
          DialogHolder.dialog?.show()
          ChainApp.getStaticContext().handler.postDelayed(DismissDialogRunnable, 500)
        }
        LoadState.ERROR -> { val message = activity.getString(R.string.device_setting_failed)
          val dialog = DialogHolder.dialog
          dialog?.dismiss()
          DialogHolder.dialog = QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(message).create()
          DialogHolder.dialog?.show()
          ChainApp.getStaticContext().handler.postDelayed(DismissDialogRunnable, 500)
        }
        else -> {}
      }
    }
  }
}
