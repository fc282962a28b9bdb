package app.cache.task

import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel

/**
 * Reports true only when the status is 0 and a recordset is present. The recordset's contents are
 * not passed on.
 */
class TaskConfirmModel : PagingModel<Boolean>() {

    override fun loadData() {
        RetrofitHolder.create(ApiService::class.java)
                .savePlotConfig(null!!, null!!)
                .e(q.b.a.g.a.a_4)
                .a(q.b.a.a.a.b.a())
                .b(q.b.a.e.b { result ->
                    if (result.status != 0) {
                        fail(result.msg)
                    } else {
                        if (result.recordset == null) {
                            fail("recordset is null")

                        } else {
                            succeed(true)
                        }
                    }
                }, q.b.a.e.b { throwable ->
                    fail(throwable.message)
                })
    }
}
