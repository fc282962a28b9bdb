package app.devicedetail.listener

import androidx.lifecycle.Observer
import app.paging.LoadState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity

class TaskStateListener<T>(
    private val activity: DeviceHistoryTaskActivity
) : Observer<T> {

    /**
     * T must be a LoadState; any other type throws ClassCastException here. Null and unlisted
     * states leave the screen unchanged.
     */
    override fun onChanged(t: T) {
        when (t as LoadState?) {
            LoadState.Loading -> {
                activity.helper?.navigator?.show(LoadingStatusLayout::class.java)
            }

            // The helper and statusLayout are both reset before loading is switched back on.
            LoadState.NoMoreData -> {
                activity.helper?.reset()
                activity.dataBinding.statusLayout.resetStatus()
                activity.dataBinding.statusLayout.setLoading(true)
            }

            LoadState.Normal -> {
                activity.dataBinding.statusLayout.setLoading(false)
            }

            LoadState.Retry -> {
                activity.dataBinding.statusLayout.showRetry()
            }

            LoadState.Empty -> {
                activity.dataBinding.statusLayout.resetStatus()
                activity.helper?.navigator?.show(EmptyStatusLayout::class.java)
            }

            // The content is turned off before the error layout is shown.
            LoadState.Error -> {
                activity.dataBinding.statusLayout.setContent(false)
                activity.helper?.navigator?.show(ErrorStatusLayout::class.java)

            }
            else -> {}
        }
    }

}
