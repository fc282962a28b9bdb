package app.message.viewmodel

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Marks the messages in ids (one id, or several joined with ",") read on the server.
 */
class RecordBatchTask {

    var token: String? = null

    var ids: String = ""

    fun execute() {
        val token = token ?: return
        RetrofitHolder.create(ApiService::class.java)
            .readMessages(token, ids)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
