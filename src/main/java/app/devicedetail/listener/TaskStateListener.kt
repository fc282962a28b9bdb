/*
 * Turns each LoadState it observes into changes on the activity, so the paging state decides which
 * status page shows and how pull-to-refresh and load-more end. Status pages are shown through the
 * activity's nullable helper and navigator, so those steps are skipped while either is null.
 */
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

    override fun onChanged(t: T) {
        // A null value or any state not listed below reaches the empty else branch and changes
        // nothing.
        when (t as LoadState?) {
            LoadState.LOADING -> {
                activity.helper?.navigator?.show(LoadingStatusLayout::class.java)
            }

            // Shows the content, ends refresh and load-more, and re-enables loading more.
            LoadState.SUCCESS -> {
                activity.helper?.showContent()
                activity.mDataBinding.refreshLayout.finishRefresh()
                activity.mDataBinding.refreshLayout.finishLoadMore()
                activity.mDataBinding.refreshLayout.setNoMoreData(false)
            }

            // The layout is marked as having no more data; a later SUCCESS clears that mark so
            // load-more works again.
            LoadState.NO_MORE_DATA -> {
                activity.mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            // The false argument ends the load-more as unsuccessful rather than successful.
            LoadState.LOAD_MORE_FAILED -> {
                activity.mDataBinding.refreshLayout.finishLoadMore(false)
            }

            // Only the refresh is finished here; any load-more in progress is left alone.
            LoadState.EMPTY -> {
                activity.mDataBinding.refreshLayout.finishRefresh()
                activity.helper?.navigator?.show(EmptyStatusLayout::class.java)
            }

            // The refresh is finished as failed, then the error layout is shown.
            LoadState.FAILED -> {
                activity.mDataBinding.refreshLayout.finishRefresh(false)
                activity.helper?.navigator?.show(ErrorStatusLayout::class.java)

            }
            else -> {}
        }
    }

}
