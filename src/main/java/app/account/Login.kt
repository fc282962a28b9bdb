/*
 * Logs in with account and password: canLoad rejects a missing field via checkParamsFailed, then
 * loadData sends both to the login endpoint on the IO scheduler and, on the main thread, turns the
 * response's token and user record into an AccountBean for the listener. A non-zero status, a null
 * recordset or a request error all end in fail.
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

class Login : PagingModel<AccountBean?>() {

    var account: String? = null
    var password: String? = null

    override fun loadData() {
        val service = RetrofitHolder.create(ApiService::class.java)

        // Both fields are dereferenced with !!, so canLoad must have passed before loadData runs.
        service.login(account!!, password!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val baseBean = it

                Log.d("TAG_ACCOUNT", "登录成功")

                if (baseBean.status == 0) {
                    if (baseBean.recordset == null) {
                        fail("recordset data is null")
                    } else {
                        val token = baseBean.recordset.token

                        val userBean = baseBean.recordset.user!!
                        // Copies the nested machine quota (current, expiredAt, max) into a
                        // MachineAccount for the AccountBean.
                        val machineAccount = MachineAccount(
                            userBean.machine!!.current, userBean.machine.expiredAt,
                            userBean.machine.max
                        )

                        // Every user field and the token are required here; any null one throws
                        // NullPointerException instead of reaching the listener.
                        val loginInfo = AccountBean(userBean.id!!, token!!, userBean.mobile!!,
                            userBean.mobileCode!!, userBean.username!!, userBean.avatar!!, machineAccount)

                        isLoading = false
                        listener?.onLoadSucceeded(this, loginInfo)
                    }

                } else {
                    fail(baseBean.msg)
                }
            }, {
                Log.d("TAG_ACCOUNT", "登录失败" + it.message)

                fail(it.message)
            })
    }

    override fun canLoad(): Boolean {
        if (account == null) {
            checkParamsFailed("mAccount")
            return false
        }

        if (password == null) {
            checkParamsFailed("mPwd")
            return false
        }

        return true
    }
}
