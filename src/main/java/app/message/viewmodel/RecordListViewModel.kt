package app.message.viewmodel

import account.manager.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.message.model.MessageBean
import app.message.model.MessageType
import app.paging.LoadState

/**
 * The messages of one type (mode), page by page. records holds every page loaded so far, and
 * nextPage is the page after the last one that brought messages.
 */
class RecordListViewModel : ViewModel() {

    val records = MutableLiveData<List<MessageBean>>()

    val loadState = MutableLiveData<LoadState>()

    var mode = MessageType.SYSTEM

    var nextPage = 1

    val listTask = RecordListTask(this)

    val batchTask = RecordBatchTask()

    fun showLoading() {
        loadState.value = LoadState.LOADING
        loadData()
    }

    fun refresh() {
        showLoading()
    }

    /**
     * Loads the first page again; the list then holds that page alone.
     */
    fun loadData() {
        listTask.token = AccountManager.instance.currentUser?.token
        listTask.page = 1
        listTask.execute()
    }

    /**
     * An empty first page is EMPTY, an empty later page is NO_MORE_DATA and keeps the list.
     */
    fun onPageLoaded(page: Int, rows: List<MessageBean>) {
        records.value = if (page == 1) rows else records.value.orEmpty() + rows
        if (rows.isNotEmpty()) nextPage = page + 1
        loadState.value = when {
            rows.isNotEmpty() -> LoadState.SUCCESS
            page == 1 -> LoadState.EMPTY
            else -> LoadState.NO_MORE_DATA
        }
    }

    fun onPageFailed(page: Int) {
        loadState.value = if (page == 1) LoadState.FAILED else LoadState.LOAD_MORE_FAILED
    }
}
