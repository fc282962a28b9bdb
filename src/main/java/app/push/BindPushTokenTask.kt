package app.push

import app.api.bean.ChainWrapBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel

class BindPushTokenTask : PagingModel<String>() {
    var YMToken: String? = null
    var token: String? = null

    /**
     * Both tokens are required; the first null one is reported by name, token before YMToken.
     */
    override fun canLoad(): Boolean {
        return if (token == null) {
            checkParamsFailed("mToken")
            false
        } else if (YMToken == null) {
            checkParamsFailed("mYMToken")
            false
        } else {
            true
        }
    }

    override fun loadData() {
        RetrofitHolder
                .retrofit.a(ApiService::class.java)
                .registerDeviceToken(token!!, YMToken!!)
                .e(q.b.a.g.a.a_4)
                .a(q.b.a.a.a.b.a())
                .b({
                    val responseWrapBean: ChainWrapBean<String> = it
                },{
                    val throwable: Throwable = it
                })
    }
}
