/*
 * Shows one device's details. showLoading schedules a MachineInfoTask load 500 ms later on the app
 * handler. The task reports back to this view model, which init registers as its listener.
 * onLoadSucceeded splits the Pair result into the detail bean and the config item list.
 */
package app.plot.viewmodel

import android.app.Application
import app.cache.task.MachineInfoTask
import app.device.bean.DeviceConfigBean
import app.device.bean.DeviceInfoBean
import app.device.bean.DeviceBean
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import androidx.lifecycle.MutableLiveData

class DeviceDetailViewModel(app: Application) : PagingViewModel<Any?>(app) {

    val infoTaskLazy: Lazy<MachineInfoTask> = lazy { MachineInfoTask() }

    val summaryLiveData: MutableLiveData<DeviceBean> = MutableLiveData()
    val itemsLiveData: MutableLiveData<List<DeviceConfigBean>> = MutableLiveData()
    val detailLiveData: MutableLiveData<DeviceInfoBean> = MutableLiveData()

    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null

    override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
        super.onLoadFailed(model, msg, *result)
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        // The cast throws unless the task delivers a Pair, whose first must be a DeviceInfoBean or
        // null and whose second must be a List.
        data as Pair<*, *>
        super.onLoadSucceeded(model, data, *result)
        detailLiveData.value = data.first as DeviceInfoBean?
        if ((data.second as List<*>).isEmpty()) {
            // This is written after the super call, so an empty item list leaves EMPTY as the last
            // state set here.
            getLoadState().value = LoadState.EMPTY
        }
        itemsLiveData.value = data.second as List<DeviceConfigBean>
    }

    override fun showLoading() {
        super.showLoading()
        ChainApp
                .instance.handler.postDelayed({
                    // The ids are read when the delayed block runs, so values set during the 500
                    // ms are the ones used.
                    val task = infoTaskLazy.value
                    task.token = token
                    task.hostId = hostId
                    task.deviceUuid = deviceUuid
                    task.load()
                }, 500)
    }

    init {
        infoTaskLazy.value.setLoadListener(this)
    }
}
