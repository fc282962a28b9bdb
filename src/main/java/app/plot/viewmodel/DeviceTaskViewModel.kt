/*
 * Runs paged loading of one device's task records. showLoading and showRefresh copy token, hostId
 * and deviceUuid into a lazily created TaskRecordListModel and start its load, and the model
 * reports back here because this view model is its listener. A successful result's second element
 * updates the counts in infoLive and its third replaces itemsLive. Set the three identifier fields
 * before loading, since each call copies their current values.
 */
package app.plot.viewmodel

import app.cache.task.TaskRecordListModel
import app.device.bean.DeviceTaskBean
import app.device.bean.DeviceTaskNumBean
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import android.app.Application
import androidx.lifecycle.MutableLiveData

class DeviceTaskViewModel(app: Application) : PagingViewModel<Any?>(app) {
    private val taskModelLazy = lazy { TaskRecordListModel() }
    val taskModel get() = taskModelLazy.value
    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null

    private val _itemsLive = MutableLiveData<List<DeviceTaskBean>>()
    val itemsLive get() = _itemsLive

    private val _infoLive = MutableLiveData<DeviceTaskNumBean>()
    val infoLive get() = _infoLive

    init {
        taskModel.setListener(this)
    }

    init {
        // Observers see zero counts before the first load returns.
        infoLive.value = DeviceTaskNumBean(0, 0, 0)
    }

    override fun showLoading() {
        super.showLoading()
        taskModel.also {
            it.token = token
            it.hostId = hostId
            it.deviceUuid = deviceUuid
            it.load()
        }
    }

    override fun onLoadSucceeded(
        model: PagingModel<*>,
        data: Any?,
        vararg result: PageResult
    ) {
        // Data must be a Triple; its first element is not read here.
        data as Triple<*, DeviceTaskNumBean?, List<DeviceTaskBean>?>
        super.onLoadSucceeded(model, data)
        // A null list counts as size 0, so both null and empty lists set EMPTY.
        if (((data.third as? List<*>)?.size ?: 0) <= 0) {
            getLoadState().value = LoadState.EMPTY
        }
        // A null count bean keeps the previous counts.
        data.second?.let { infoLive.value = it }
        itemsLive.value = data.third
    }

    override fun onLoadFailed(
        model: PagingModel<*>,
        message: String?,
        vararg result: PageResult
    ) {
        super.onLoadFailed(model, message)
    }

    override fun showRefresh() {
        super.showRefresh()
        taskModel.also {
            // A field still null (no load yet) fails the load instead of sending it.
            it.token = token
            it.hostId = hostId
            it.deviceUuid = deviceUuid
            it.load()
        }
    }
}
