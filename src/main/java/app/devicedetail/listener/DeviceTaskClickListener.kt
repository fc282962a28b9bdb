/*
 * A click on the status view asks the device task view model to load its data.
 */
package app.devicedetail.listener

import android.view.View
import app.statusview.callback.ClickListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskActivity

internal class DeviceTaskClickListener(private val activity: DeviceTaskActivity) : ClickListener {

    override fun onClick(view: View) {
        activity.viewModel.load()
    }

}
