/*
 * Edits, renames and deletes a device through three lazily built tasks, each with its own
 * listener. The settings task reports to this view model, the rename task to saveCallback and the
 * delete task to deleteCallback. detailLiveData holds the shown detail. After a settings save or a
 * rename, its fields are changed in place and the same object is set again so observers are
 * notified. Save and delete outcomes also go to their own LoadState live data.
 */
package app.plot.viewmodel

import android.app.Application
import account.manager.AccountManager
import app.cache.task.DeleteTask
import app.cache.task.RenameHostTask
import app.cache.task.UpdateSettingTask
import app.device.bean.DeviceInfoBean
import app.device.bean.DeviceSettingBean
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import androidx.lifecycle.MutableLiveData

class DeviceSettingViewModel(app: Application) : PagingViewModel<Any?>(app) {

    val settingTaskLazy: Lazy<UpdateSettingTask> = lazy { UpdateSettingTask() }

    val renameTaskLazy: Lazy<RenameHostTask> = lazy { RenameHostTask() }

    val deleteTaskLazy: Lazy<DeleteTask> = lazy { DeleteTask() }

    val detailLiveData: MutableLiveData<DeviceInfoBean> = MutableLiveData()
    val saveStateLiveData: MutableLiveData<LoadState> = MutableLiveData()
    val deleteStateLiveData: MutableLiveData<LoadState> = MutableLiveData()

    var token: String? = null

    var detailInfo: DeviceSettingBean? = null
    var pendingHostName: String? = null

    fun save() {
        // Calls the base showLoading directly, then sends detailInfo with the token to the
        // settings task; a null detailInfo is passed on unchanged.
        super.showLoading()

        val th = settingTaskLazy.value
        th.token = token
        th.setting = detailInfo
        th.load()
    }


    override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
        super.onLoadFailed(model, msg, *result)
        // Re-emits the unchanged detail so observers redraw with the values held before the save.
        detailLiveData.value = detailLiveData.value
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        // The cast throws unless the settings task delivers a Boolean.
        super.onLoadSucceeded(model, data as Boolean, *result)
        detailInfo?.let {
            detailLiveData.value?.allowUpnp = it.allowUpnp
            detailLiveData.value?.exceptionAlarm = it.exceptionAlarm
            detailLiveData.value?.manualStop = it.manualStop
            detailLiveData.value?.autoSync = it.autoSync
            detailLiveData.value?.timeoutAlarm = it.timeoutAlarm
            detailLiveData.value?.alarmHour = it.alarmHour
        }
        // Setting the same object again is what notifies observers of the in-place field changes.
        detailLiveData.value = detailLiveData.value
    }

    val saveCallback = object : PagingListener<Any?> {

        override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
            saveStateLiveData.value = LoadState.FAILED
        }

        override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
            saveStateLiveData.value = LoadState.SUCCESS
            // The hostname changes only when pendingHostName is set; otherwise the detail is
            // re-emitted unchanged.
            pendingHostName?.let {
                detailLiveData.value?.hostname = it
            }
            detailLiveData.value = detailLiveData.value
        }
    }

    val deleteCallback = object : PagingListener<Any?> {

        override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
            deleteStateLiveData.value = LoadState.FAILED
        }

        override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
            deleteStateLiveData.value = LoadState.SUCCESS
        }
    }

    init {
        settingTaskLazy.value.setLoadListener(this)
        renameTaskLazy.value.setLoadListener(saveCallback)
        deleteTaskLazy.value.setLoadListener(deleteCallback)
        // With no current account or token, token stays null.
        AccountManager.instance.currentUser?.token?.let {
            token = it
        }
    }

    /**
     * Maps true to 1 and false to 2.
     */
    fun resolveType(enabled: Boolean): Int {
        return if (enabled) {
            1
        } else {
            2
        }
    }
}
