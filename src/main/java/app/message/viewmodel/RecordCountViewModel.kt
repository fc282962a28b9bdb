package app.message.viewmodel

import account.manager.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The count of unread private messages: asked of the server once when created, then lowered by
 * the list as unread messages are opened.
 */
class RecordCountViewModel : ViewModel() {

    val counts = MutableLiveData<Int>()

    init {
        AccountManager.instance.currentUser?.token?.let { token ->
            RetrofitHolder.create(ApiService::class.java)
                .getUnreadCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.status == 0) counts.value = it.recordset }, {})
        }
    }
}
