package app.device.home

import android.view.View
import app.client.mobile.common.view.click.ViewClickListener

class ResetClickListener(
    private val fragment: DeviceListFragment
) : ViewClickListener {
    /**
     * Puts both the device list and the banner view models back into loading.
     */
    override fun onViewClick(v: View) {
        fragment.getViewModel().showLoading()
        fragment.getBannerViewModel().showLoading()
    }
}
