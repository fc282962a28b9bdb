package app.plot.viewmodel

import account.manager.AccountManager
import app.cache.task.TaskDetailModel
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * Loads a single text through TaskDetailModel; title, subtitle and content are request parameters,
 * not display text.
 */
class TextViewModel(app: Application) : PagingViewModel<Any?>(app) {
    private val managerLazy = lazy { TaskDetailModel() }
    var title: String? = null
    var subtitle: String? = null
    var content: String? = null

    private var _textLive = MutableLiveData<String>()
    val taskLog get() = _textLive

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

    override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {
        // A null payload makes this cast throw, so isNullOrEmpty below is reached only for
        // strings. An empty string sets EMPTY and leaves textLive unchanged.
        data as String
        super.onLoadSucceeded(model, data, *result)
        if (data.isNullOrEmpty()) {
            getLoadState().value = LoadState.EMPTY
        } else {
            _textLive.value = data
        }
    }

    override fun onLoadFailed(model: PagingModel<*>, message: String?, vararg result: PageResult) {
        super.onLoadFailed(model, message, *result)
    }

}
