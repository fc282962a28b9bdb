/*
 * Completes registration by validating an SMS code: canLoad requires account and code, and
 * loadData sends both to validateCaptcha with a false flag, then on status 0 builds an AccountBean
 * from the returned token and user the same way Login does. Results arrive on the main thread;
 * other statuses, a null recordset and request errors go to fail.
 */
package app.account

import android.util.Log
import app.me.bean.AccountBean
import app.me.bean.MachineAccount
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class Register : PagingModel<AccountBean?>() {

    var account: String? = null
    var code: String? = null

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        // trimIndent strips common leading indentation and blank edge lines, so "  13800" is sent
        // as "13800" and a whitespace-only value as an empty string.
        service.validateCaptcha(account!!.trimIndent(), code!!.trimIndent(), false)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                val baseBean = it

                Log.d("TAG_ACCOUNT", "注册成功")

                if (baseBean.status == 0) {
                    if (baseBean.recordset == null) {
                        fail("recordset data is null")
                    } else {
                        val token = baseBean.recordset.token

                        val userBean = baseBean.recordset.user!!
                        val machineAccount = MachineAccount(
                            userBean.machine!!.current, userBean.machine.expiredAt,
                            userBean.machine.max
                        )

                        // Any null user field or token throws here, so the listener only ever gets
                        // a fully populated AccountBean.
                        val loginInfo = AccountBean(userBean.id!!, token!!, userBean.mobile!!,
                            userBean.mobileCode!!,userBean.username!!, userBean.avatar!!, machineAccount)

                        isLoading = false
                        listener?.onLoadSucceeded(this, loginInfo)
                    }

                } else {
                    fail(baseBean.msg)
                }
            }, {
                fail(it.message)
            })
    }

    override fun canLoad(): Boolean {
        if (account == null) {
            checkParamsFailed("mAccount")
            return false
        }

        if (code == null) {
            checkParamsFailed("mCode")
            return false
        }

        return true
    }
}
