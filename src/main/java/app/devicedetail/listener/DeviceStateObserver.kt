package app.devicedetail.listener

import app.databinding.ActivityDeviceDetailBinding
import app.device.bean.DeviceBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import androidx.lifecycle.Observer

internal class DeviceStateObserver(private val activity: DeviceDetailActivity) : Observer<Any?> {
    /**
     * Expects a non-null DeviceBean on a ActivityDeviceDetailBinding; anything else fails the cast.
     */
    override fun onChanged(t: Any?) {
        (activity.binding as ActivityDeviceDetailBinding).headerInfo = t as DeviceBean
    }

}
