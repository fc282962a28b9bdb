/*
 * Fetches one page of messages of the owner's mode and reports back to RecordListViewModel on the
 * main thread. It calls onPageLoaded with the mapped rows when status is 0, and onPageFailed on
 * any other status or a request error.
 */
package app.message.viewmodel

import app.message.model.MessageBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads one page of the owner's type of messages and hands it to the owner.
 */
class RecordListTask(private val owner: RecordListViewModel) {

    var token: String? = null

    var page: Int? = null

    fun execute() {
        // A null page counts as page 1.
        val page = page ?: 1
        // Without a token nothing is sent, and the page is reported failed at once.
        val token = token ?: return owner.onPageFailed(page)
        RetrofitHolder.create(ApiService::class.java)
            .getMessages(token, page, owner.mode.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status == 0) {
                    owner.onPageLoaded(page, it.recordset?.rows.orEmpty().map { row ->
                        MessageBean(row.id ?: "", row.title ?: "", row.content ?: "", row.status, row.created_at, row.type)
                    })
                } else {
                    owner.onPageFailed(page)
                }
            }, {
                owner.onPageFailed(page)
            })
    }
}
