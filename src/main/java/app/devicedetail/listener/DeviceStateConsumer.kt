package app.devicedetail.listener

import app.paging.LoadState
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class DeviceStateConsumer<T>(
    private val activity: DeviceManagerActivity
) : o.o.o_2<T> {

    /**
     * Null and unlisted states are ignored.
     */
    override fun a(t: T) {
        val stateBean = t as LoadState?
        stateBean?.let {
            when (stateBean) {
                LoadState.LOADING -> {
                    activity.actionHandle?.let { handle -> handle.a.b(LoadingStatusLayout::class.java) }
                }
                LoadState.FAILURE -> {
                    // On failure the error layout is shown and the refresh layout is called with
                    // false.
                    activity.actionHandle?.let { handle -> handle.a.b(ErrorStatusLayout::class.java) }
                    activity.mDataBinding.refreshLayout.s(false)
                }
                LoadState.SUCCESS -> {
                    // On success the status layout handle and the refresh layout are both called.
                    activity.actionHandle?.a()
                    activity.mDataBinding.refreshLayout.q()
                }
                else -> {}
            }
        }
    }
}
