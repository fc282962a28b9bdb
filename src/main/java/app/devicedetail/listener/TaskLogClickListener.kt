/*
 * A click on the status view calls showLoading() on the task log view model.
 */
package app.devicedetail.listener

import android.view.View
import app.statusview.callback.ClickListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskLogActivity

internal class TaskLogClickListener(private val activity: DeviceTaskLogActivity) : ClickListener {
    override fun onClick(view: View) {
        activity.mViewModel.showLoading()
    }

}
