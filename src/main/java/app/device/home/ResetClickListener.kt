/*
 * On click, puts both the device list and banner view models into loading.
 */
package app.device.home

import android.view.View
import app.statusview.callback.ClickListener

class ResetClickListener(
    private val fragment: DeviceListFragment
) : ClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.showLoading()
        fragment.bannerViewModel.showLoading()
    }
}
