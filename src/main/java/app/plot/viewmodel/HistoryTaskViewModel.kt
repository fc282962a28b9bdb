/*
 * Lists a device's history tasks with a three-way filter. options holds the All, Success and
 * Failed menu entries. selectItem maps the chosen entry to a type string and reloads the
 * PagedListTask, which reports pages back to this view model. Each reply is a Pair of a summary
 * bean and a task list. First pages replace listLiveData, and later pages are appended to it.
 */
package app.plot.viewmodel

import app.cache.task.PagedListTask
import app.device.bean.DeviceHistoryTaskBean
import app.device.bean.DeviceHistoryTaskSumInfoBean
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import app.util.resString
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.popup.model.PopupMenuBean
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R

class HistoryTaskViewModel(app: Application) : PagingViewModel<Any?>(app) {

    val listLiveData: MutableLiveData<MutableList<DeviceHistoryTaskBean>> = MutableLiveData()
    val detailLiveData: MutableLiveData<DeviceHistoryTaskSumInfoBean> = MutableLiveData()

    val historyTaskLazy: Lazy<PagedListTask> = lazy { PagedListTask() }
    val optionsLazy: Lazy<List<PopupMenuBean>> = lazy {
        mutableListOf<PopupMenuBean>().apply {
            // Index 0 starts checked, matching selectedIndex 0.
            for (i in 0..2) {
                add(PopupMenuBean(i, when (i) {
                    0 -> resString(R.string.all)
                    1 -> resString(R.string.success)
                    2 -> resString(R.string.failed)
                    else -> ""
                }, i == 0))
            }
        }
    }
    var selectedIndex: Int = 0

    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        data as Pair<*, *>
        super.onLoadSucceeded(model, data, *result)
        // An empty list or a non-list second value leaves the shown list as it is. result must
        // hold at least one PageResult, since result[0] is read.
        if (data.second.let {
                    it as? List<*>
                }?.isNotEmpty() == true) {
            if (result[0].isFirstPage) {
                listLiveData.value = data.second as MutableList<DeviceHistoryTaskBean>
            } else {
                listLiveData.value?.addAll(data.second as Collection<DeviceHistoryTaskBean>)
                // Appending changes the held list in place, so it is set again to notify
                // observers.
                listLiveData.value = listLiveData.value
            }
        }
        data.first?.also {
            detailLiveData.value = it as DeviceHistoryTaskSumInfoBean
        }
    }

    override fun showLoading() {
        super.showLoading()
        // Always passes the empty type, whatever selectedIndex is.
        historyTask.configure(token, hostId, deviceUuid, "")
        historyTask.loadMore()
    }

    override fun showRefresh() {
        super.showRefresh()
        historyTask.reload()
    }

    val options: List<PopupMenuBean> get() = optionsLazy.value

    val historyTask: PagedListTask get() = historyTaskLazy.value

    init {
        // postValue delivers later, so the list is not yet set when init returns.
        listLiveData.postValue(mutableListOf())
        historyTask.setLoadListener(this)
    }

    fun selectItem(index: Int) {
        if (selectedIndex == index) {
            return
        }
        options[selectedIndex].checked = false
        options[index].checked = true
        selectedIndex = index
        super.showLoading()

        // Example: index 1 gives "true", 2 gives "false" and 0 gives an empty type.
        val type = when (selectedIndex) {
            0 -> ""
            1 -> "true"
            2 -> "false"
            else -> ""
        }
        historyTask.configure(token, hostId, deviceUuid, type)
        historyTask.reload()
    }

    fun refresh() {
        super.showLoading()
        historyTask.reload()
    }
}
