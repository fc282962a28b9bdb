package app.devicedetail.listener

import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class ManagerRefreshListener(
    private val activity: DeviceManagerActivity
) : d.p.a.b.b.c.f {

    /**
     * The refresh-layout callback ignores its argument and always calls refresh().
     */
    override fun a(refreshLayout: d.p.a.b.b.a.f) {
        activity.viewModel.refresh()
    }
}
