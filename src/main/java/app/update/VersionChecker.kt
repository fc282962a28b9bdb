package app.update

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import app.update.model.AppVersionBean

class VersionChecker : PagingModel<AppVersionBean>() {
    override fun loadData() {
        val wrapper = RetrofitHolder.client.create(ApiService::class.java).checkVersion("official")

        wrapper.e(q.b.a.g.a.a_4).a(q.b.a.a.a.b.a())
                .b({
                    if (it.status != 0) {
                        fail(it.msg)
                    } else if (it.recordset == null) {
                        fail("check app version recordset is null")
                    } else {
                        succeed(it.recordset)
                    }
                }, {
                    fail(it.message)
                })
    }
}
