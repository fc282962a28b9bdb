package app.devicedetail.listener

import app.device.bean.DeviceDeleteBean
import app.paging.LoadState
import app.plot.viewmodel.ModelUpdater
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

class DialogConfirmListener(
    private val activity: DeviceDSettingActivity
) : d.n.a.j.g.d_2.a {

    /**
     * Nothing is deleted until the detail has loaded. The dialog closes either way.
     */
    override fun a(dialog: d.n.a.j.g.b, index: Int) {
        dialog.dismiss()
        activity.viewModel.apply {
            detailLiveData.d()?.let {
                val deleteBean = DeviceDeleteBean(it.hostId, it.uuid)
                // Loading is published before the update is posted, so observers see it during the
                // 500 ms delay.
                deleteStateLiveData.j(LoadState.LOADING)
                ChainApp.instance.handler.postDelayed(ModelUpdater(deleteBean, this@apply), 500)
            }
        }
    }

}
