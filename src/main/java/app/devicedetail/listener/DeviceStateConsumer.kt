/*
 * Maps a LoadState onto the manager screen. LOADING and FAILURE switch the status layout to
 * loading or error, and SUCCESS shows the content. Both end states stop the pull-to-refresh, with
 * FAILURE marking it unsuccessful.
 */
package app.devicedetail.listener

import androidx.lifecycle.Observer
import app.paging.LoadState
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class DeviceStateConsumer<T>(
    private val activity: DeviceManagerActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        val stateBean = t as LoadState?
        stateBean?.let {
            when (stateBean) {
                LoadState.LOADING -> {
                    // When actionHandle is null the status layout is left alone, though FAILURE
                    // and SUCCESS still finish the refresh.
                    activity.actionHandle?.let { handle -> handle.switcher.show(LoadingStatusLayout::class.java) }
                }
                LoadState.FAILURE -> {
                    activity.actionHandle?.let { handle -> handle.switcher.show(ErrorStatusLayout::class.java) }
                    activity.mDataBinding.refreshLayout.finishRefresh(false)
                }
                LoadState.SUCCESS -> {
                    activity.actionHandle?.showContent()
                    activity.mDataBinding.refreshLayout.finishRefresh()
                }
                else -> {}
            }
        }
    }
}
