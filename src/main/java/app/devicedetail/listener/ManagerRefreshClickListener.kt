/*
 * Click listener for the status view that asks the view model to showLoading, whichever view was
 * clicked.
 */
package app.devicedetail.listener

import android.view.View
import app.statusview.callback.ClickListener
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class ManagerRefreshClickListener(
    private val activity: DeviceManagerActivity
) : ClickListener {

    override fun onClick(view: View) {
        activity.viewModel.showLoading()
    }
}
