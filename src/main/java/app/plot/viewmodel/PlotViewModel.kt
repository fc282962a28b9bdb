/*
 * Backs a plot-configuration screen. showLoading fills PlotConfigTask with the signed-in user's
 * token plus this view model's hostId and deviceUuid and starts a load, while showRefresh only
 * calls reload on the task. Load results come back to onLoadSucceeded as a Triple of config, cache
 * disks and target disks, which go out through three LiveData fields. sizeLabels and sizeOptions
 * each hold five entries in the same k order, so one index selects a matching label and enum
 * value.
 */
package app.plot.viewmodel

import account.manager.AccountManager
import app.cache.task.PlotConfigTask
import app.cache.task.SavePlotConfigTask
import app.device.bean.DiskType
import app.device.bean.LoadStatus
import app.device.bean.PlotConfigBean
import app.device.bean.PlotConfigDiskUsageBean
import app.device.bean.PlotKSize
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * Loads plot configuration and two disk-usage lists through PlotConfigTask, and only records
 * success or failure for SavePlotConfigTask results.
 */
class PlotViewModel(app: Application) : PagingViewModel<Any?>(app) {
    private val loadTaskLazy = lazy { PlotConfigTask() }
    private val saveTaskLazy = lazy { SavePlotConfigTask() }
    var hostId: String? = null
    var deviceUuid: String? = null
    var sizeIndex = 0
    var totalProcesses = 0
    /**
     * Each label gives the plot size, its k value and the temporary space it needs, in the same
     * order as sizeOptions.
     */
    var sizeLabels = arrayListOf<String>(
        "600MiB(k=25,临时空间占用：1.8GiB)",
        "101.4GiB(k=32,临时空间占用：239GiB)",
        "208.8GiB(k=33,临时空间占用：521GiB)",
        "429.8GiB(k=34,临时空间占用：1041GiB)",
        "884.1GiB(k=35,临时空间占用：2175GiB)",
    )
    var sizeOptions = arrayListOf<PlotKSize>(
        PlotKSize.K25, PlotKSize.K32, PlotKSize.K33, PlotKSize.K34, PlotKSize.K35
    )

    private var _cacheDisks = MutableLiveData<List<PlotConfigDiskUsageBean>>()
    val cacheDisks get() = _cacheDisks
    private var _targetDisks = MutableLiveData<List<PlotConfigDiskUsageBean>>()
    val targetDisks get() = _targetDisks
    private var _configLiveData = MutableLiveData<PlotConfigBean>()
    val configLiveData get() = _configLiveData

    val loadTask get() = loadTaskLazy.value
    private val saveTask get() = saveTaskLazy.value

    /**
     * Only saveListener writes statusLive, so it reflects save results and never load results.
     */
    val statusLive = MutableLiveData<LoadStatus>()
    val resultLive = MutableLiveData<DiskType>()

    private val saveListener = object : PagingListener<Any?> {
        override fun onLoadSucceeded(
            model: PagingModel<*>,
            data: Any?,
            vararg result: PageResult
        ) {
            // A save result must be a Boolean, but its value is not checked: any successful
            // delivery sets Success.
            data as Boolean
            statusLive.value = LoadStatus.Success
        }

        override fun onLoadFailed(
            model: PagingModel<*>,
            message: String?,
            vararg result: PageResult
        ) {
            statusLive.value = LoadStatus.Failed
        }
    }

    init {
        // This class receives PlotConfigTask results, while SavePlotConfigTask results go to the
        // separate saveListener above.
        loadTask.setListener(this)
        saveTask.setListener(saveListener)
    }


    /**
     * Returns the inherited loadState directly.
     */
    override fun getLoadState(): MutableLiveData<LoadState> {
        return loadState
    }

    override fun showLoading() {
        super.showLoading()
        // token is null when no user is signed in and is passed on as null. hostId and deviceUuid
        // are read on every call, so changes apply to the next load.
        loadTask.also {
            it.token = AccountManager.instance.currentUser?.token
            it.hostId = hostId
            it.deviceUuid = deviceUuid
            it.load()
        }
    }

    override fun showRefresh() {
        super.showRefresh()
        // No fields are copied here, so hostId, deviceUuid or token changes since the last
        // showLoading are not passed to the task by this call.
        loadTask.reload()
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        // Data must be a Triple of a config and two disk lists; the disk lists go to cacheDisks
        // and targetDisks in that order.
        data as Triple<PlotConfigBean, List<PlotConfigDiskUsageBean>, List<PlotConfigDiskUsageBean>>
        // The result varargs are spread through to the base class.
        super.onLoadSucceeded(model, data, *result)
        // totalProcesses is assigned before the three updates below.
        totalProcesses = data.first.processes
        configLiveData.value = data.first
        cacheDisks.value = data.second
        targetDisks.value = data.third
    }

    override fun onLoadFailed(model: PagingModel<*>, message: String?, vararg result: PageResult) {
        // Failures are only passed to the base class; the config and disk LiveData keep their last
        // values.
        super.onLoadFailed(model, message, *result)
    }

}
