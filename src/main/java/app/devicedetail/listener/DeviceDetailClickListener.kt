/*
 * A click on the status view asks the device detail view model to load its data.
 */
package app.devicedetail.listener

import android.view.View
import app.statusview.callback.ClickListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity

internal class DeviceDetailClickListener(private val activity: DeviceDetailActivity) : ClickListener {
    override fun onClick(view: View) {
        activity.viewModel.load()
    }

}
