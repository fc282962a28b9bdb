/*
 * Loads the log text of one task for the screen. showLoading copies the current account token and
 * the hostId, taskId and deviceUuid fields into the PlotLogTask and starts it. The task reports
 * back to this view model, which posts non-empty text to taskLog.
 */
package app.plot.viewmodel

import account.manager.AccountManager
import app.cache.task.PlotLogTask
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * Loads one task log through PlotLogTask.
 */
class TaskLogViewModel(app: Application) : PagingViewModel<Any?>(app) {
    private val logTaskLazy = lazy { PlotLogTask() }
    var hostId: String? = null
    var taskId: String? = null
    var deviceUuid: String? = null

    private var _taskLog = MutableLiveData<String>()
    val taskLog get() = _taskLog

    init {
        // The listener is registered here, once, so that the task's loads report to this view
        // model.
        logTaskLazy.value.setListener(this)
    }

    override fun showLoading() {
        super.showLoading()
        logTaskLazy.value.also {
            // The token is read from the account at each load, so a sign-in after creation is
            // picked up; with no account it stays null.
            it.token = AccountManager.instance.currentUser?.token
            it.hostId = hostId
            it.taskId = taskId
            it.deviceUuid = deviceUuid
            it.load()
        }
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        // A null payload makes this cast throw, so isNullOrEmpty below is reached only for
        // strings. An empty string sets EMPTY and leaves textLive unchanged.
        data as String
        super.onLoadSucceeded(model, data, *result)
        if (data.isNullOrEmpty()) {
            getLoadState().value = LoadState.EMPTY
        } else {
            _taskLog.value = data
        }
    }

    override fun onLoadFailed(model: PagingModel<*>, message: String?, vararg result: PageResult) {
        super.onLoadFailed(model, message, *result)
    }

}
