package app.devicedetail.listener

import app.device.bean.DeviceInfoBean
import app.databinding.ActivityDeviceDetailBinding
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import androidx.lifecycle.Observer

internal class DeviceInfoObserver(private val activity: DeviceDetailActivity) : Observer<Any?> {
    /**
     * The binding must be a ActivityDeviceDetailBinding and the value a non-null DeviceInfoBean, or a cast throws.
     */
    override fun onChanged(t: Any?) {
        (activity.binding as ActivityDeviceDetailBinding).userInfo = t as DeviceInfoBean
    }

}
