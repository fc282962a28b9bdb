package app.plot.viewmodel

import account.manager.AccountManager
import app.cache.task.TaskDetailModel
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import o.o.n

/**
 * Loads a single text through TaskDetailModel; title, subtitle and content are request parameters,
 * not display text.
 */
class TextViewModel : PagingViewModel<Any>(ChainApp.getInstance()) {
    private val managerLazy = lazy { TaskDetailModel() }
    var title: String? = null
    var subtitle: String? = null
    var content: String? = null

    private var _textLive = n<String>()
    val textLive get() = _textLive

    init {
        managerLazy.value.setListener(this)
    }

    override fun showLoading() {
        super.showLoading()
        val token = AccountManager.instance.currentUser?.token
        val nodeId = title
        val taskId = subtitle
        val deviceUuid = content
        managerLazy.value.also {
            it.token = token
            it.hostId = nodeId
            it.taskId = taskId
            it.deviceUuid = deviceUuid
            it.load()
        }
    }

    override fun onLoadSucceeded(model: PagingModel, data: Any?, vararg result: PageResult) {
        // A null payload makes this cast throw, so isNullOrEmpty below is reached only for
        // strings. An empty string sets EMPTY and leaves textLive unchanged.
        data as String
        super.onLoadSucceeded(model, data, *result)
        if (data.isNullOrEmpty()) {
            loadState.j(LoadState.EMPTY)
        } else {
            _textLive.j(data)
        }
    }

    override fun onLoadFailed(model: PagingModel, message: String?, vararg result: PageResult) {
        super.onLoadFailed(model, message, *result)
    }

}
