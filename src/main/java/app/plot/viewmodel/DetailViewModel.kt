package app.plot.viewmodel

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
import o.o.n

/**
 * Each of the three tasks reports to its own listener. Settings updates go to this class, renames
 * to saveCallback and deletes to deleteCallback.
 */
class DetailViewModel : PagingViewModel(ChainApp.getInstance()) {

    val detailModelLazy: Lazy<UpdateSettingTask> = lazy { UpdateSettingTask() }

    val listModelLazy: Lazy<RenameHostTask> = lazy { RenameHostTask() }

    val profileModelLazy: Lazy<DeleteTask> = lazy { DeleteTask() }

    val detailLiveData: n<DeviceInfoBean> = n()
    val saveStateLiveData: n<LoadState> = n()
    val deleteStateLiveData: n<LoadState> = n()

    var accountId: String? = null

    var detailInfo: DeviceSettingBean? = null
    var pendingValue: String? = null

    override fun showLoading() {
        super.showLoading()

        // Sends the edited detailInfo with the account token.
        val th = detailModelLazy.value
        th.token = accountId
        th.setting = detailInfo
        th.load()
    }


    override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
        super.onLoadFailed(model, msg, *result)
        // Re-posting the current value makes observers redraw from the last confirmed settings.
        detailLiveData.j(detailLiveData.d())
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        super.onLoadSucceeded(model, data as Boolean, *result)
        // After a successful save, the sent settings are copied onto the shown bean in place. It
        // is then re-posted so observers see the change.
        detailInfo?.let {
            detailLiveData.d()?.allowUpnp = it.allowUpnp
            detailLiveData.d()?.exceptionAlarm = it.exceptionAlarm
            detailLiveData.d()?.manualStop = it.manualStop
            detailLiveData.d()?.autoSync = it.autoSync
            detailLiveData.d()?.timeoutAlarm = it.timeoutAlarm
            detailLiveData.d()?.alarmHour = it.alarmHour
        }
        detailLiveData.j(detailLiveData.d())
    }

    val saveCallback = object : PagingListener {

        override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
            saveStateLiveData.j(LoadState.FAILED)
        }

        override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
            saveStateLiveData.j(LoadState.SUCCESS)
            // The shown hostname changes only after the server accepts the rename.
            pendingValue?.let {
                detailLiveData.d()?.hostname = it
            }
            detailLiveData.j(detailLiveData.d())
        }
    }

    val deleteCallback = object : PagingListener {

        override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
            deleteStateLiveData.j(LoadState.FAILED)
        }

        override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
            deleteStateLiveData.j(LoadState.SUCCESS)
        }
    }

    init {
        detailModelLazy.value.setLoadListener(this)
        listModelLazy.value.setLoadListener(saveCallback)
        profileModelLazy.value.setLoadListener(deleteCallback)
        // With no current account or token, accountId stays null.
        AccountManager.getInstance().currentAccount?.token?.let {
            accountId = it
        }
    }

    fun resolveType(allowUpnp: Boolean): Int {
        // Maps true to 1 and false to 2.
        return if (allowUpnp) {
            1
        } else {
            2
        }
    }
}
