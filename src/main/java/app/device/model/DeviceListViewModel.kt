/*
 * Holds the device list screen's state: the full device list, the filtered list the UI observes,
 * and a six-row status filter menu with its selected index. DeviceListLoader reports back to this
 * view model as its listener. Each successful load replaces the full list, resets the filter to
 * row 0 and republishes every device.
 */
package app.device.model

import android.app.Application
import app.device.load.DeviceListLoader
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import app.popup.model.PopupMenuBean
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import app.device.bean.DeviceBean
import app.device.bean.ViewMode
import app.util.resString
import androidx.lifecycle.MutableLiveData

class DeviceListViewModel(app: Application) : PagingViewModel<List<DeviceBean>>(app) {

    var deviceToken: String? = null

    var allDevices: MutableList<DeviceBean> = mutableListOf()

    var filteredDevices: MutableLiveData<List<DeviceBean>> = MutableLiveData()

    val filterItems: List<PopupMenuBean> by lazy { generateData() }

    var selectedIndex = 0

    val loader: DeviceListLoader by lazy { DeviceListLoader() }

    var stateLiveData: MutableLiveData<ViewMode> = MutableLiveData()

    init {
        stateLiveData.postValue(ViewMode.expansion)
        loader.setListener(this)
    }

    override fun showLoading() {
        super.showLoading()
        // The load starts after 500 ms. With no token, the state goes straight to EMPTY and no
        // request is made.
        ChainApp.getInstance().handler.postDelayed({
            if (deviceToken != null) {
                loader.token = deviceToken
                loader.load()
            } else {
                getLoadState().value = LoadState.EMPTY
            }
        }, 500)
    }

    override fun showRefresh() {
        super.showRefresh()
        loader.token = deviceToken
        loader.load()
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: List<DeviceBean>, vararg result: PageResult) {
        super.onLoadSucceeded(model, data)
        // Unchecking the old row before checking row 0 leaves only one row checked.
        filterItems[selectedIndex].checked = false
        filterItems[0].checked = true
        selectedIndex = 0
        // An empty result still replaces the lists below, so the filtered list also becomes empty.
        if (data.isEmpty()) {
            getLoadState().value = LoadState.EMPTY
        }
        allDevices.clear()
        allDevices.addAll(data)
        filteredDevices.value = allDevices
    }

    override fun onLoadFailed(model: PagingModel<*>, message: String?, vararg result: PageResult) {
        super.onLoadFailed(model, message)
    }

    /**
     * Index i is both the menu id and the row position, in the same status order that
     * CategoryClickListener uses. Only row 0 starts checked.
     */
    private fun generateData(): List<PopupMenuBean> = mutableListOf<PopupMenuBean>().also {
        for (i in 0 until 6) {

            val name = when (i) {
                1 -> resString(R.string.normal)
                2 -> resString(R.string.unwork)
                3 -> resString(R.string.syncing)
                4 -> resString(R.string.unsync)
                5 -> resString(R.string.offline)
                0 -> resString(R.string.all)
                else -> ""
            }
            it.add(PopupMenuBean(i, name, i == 0))
        }
    }

}
