/*
 * Loads the signed-in user's member power figures. showLoading requests them with the current
 * token off the main thread and posts the record set to summaryLiveData on the main thread.
 */
package app.ui.home

import account.manager.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.bean.MemberPowerBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The signed-in user's computing power figures, loaded from the server by showLoading.
 */
class HomeSummaryViewModel : ViewModel() {

    val summaryLiveData = MutableLiveData<MemberPowerBean>()

    fun showLoading() {
        // When no user is signed in, nothing is requested.
        val token = AccountManager.instance.currentUser?.token ?: return
        // Non-zero statuses and errors leave the current value as it was.
        RetrofitHolder.create(ApiService::class.java)
            .getMemberPower(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.status == 0) summaryLiveData.value = it.recordset }, {})
    }
}
