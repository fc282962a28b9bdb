package app.plot.viewmodel

import app.cache.task.TaskRecordListModel
import app.device.bean.DeviceTaskBean
import app.device.bean.DeviceTaskNumBean
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import o.o.n

class ChartViewModel : PagingViewModel<DeviceTaskBean>(ChainApp.getInstance()) {
    private val managerLazy = lazy { TaskRecordListModel() }
    val manager get() = managerLazy.value
    var startTime: String? = null
    var endTime: String? = null
    var unit: String? = null

    private val _itemsLive = n<List<DeviceTaskBean>>()
    val itemsLive get() = _itemsLive

    private val _infoLive = n<DeviceTaskNumBean>()
    val infoLive get() = _infoLive

    init {
        manager.setListener(this)
    }

    /**
     * Zero counts give observers a value before the first load finishes; this block runs after the
     * listener registration above.
     */
    init {
        infoLive.j(DeviceTaskNumBean(0, 0, 0))
    }

    override fun showLoading() {
        super.showLoading()
        // startTime, endTime and unit are written into the task's token, hostId and deviceUuid
        // fields.
        manager.also {
            it.token = startTime
            it.hostId = endTime
            it.deviceUuid = unit
            it.load()
        }
    }

    override fun onLoadSucceeded(
        model: PagingModel,
        data: Any?,
        vararg result: PageResult
    ) {
        data as Triple<*, DeviceTaskNumBean?, List<DeviceTaskBean>?>
        super.onLoadSucceeded(model, data)
        // A null or empty list sets EMPTY, but itemsLive still receives that list below.
        if (((data.third as? List<*>)?.size ?: 0) <= 0) {
            loadState.j(LoadState.EMPTY)
        }
        // Null counts keep the previous counts, or the zeros from init.
        data.second?.let { infoLive.j(it) }
        itemsLive.j(data.third)
    }

    override fun onLoadFailed(
        model: PagingModel,
        message: String?,
        vararg result: PageResult
    ) {
        super.onLoadFailed(model, message)
    }

    override fun showRefresh() {
        super.showRefresh()
        manager.also {
            // Throws NullPointerException if any of the three fields is still null.
            it.token = startTime!!
            it.hostId = endTime!!
            it.deviceUuid = unit!!
            it.load()
        }
    }
}
