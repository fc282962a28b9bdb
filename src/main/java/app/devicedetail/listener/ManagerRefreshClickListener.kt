package app.devicedetail.listener

import android.view.View
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class ManagerRefreshClickListener(
    private val activity: DeviceManagerActivity
) : d.a.a.b.a.a.b {

    /**
     * Every click reloads the view model, whatever view was clicked.
     */
    override fun d(view: View) {
        activity.viewModel.reload()
    }
}
