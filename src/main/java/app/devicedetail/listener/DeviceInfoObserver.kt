package app.devicedetail.listener

import app.device.bean.DeviceInfoBean
import app.databinding.ListBinding
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import o.o.o_2

internal class DeviceInfoObserver(private val activity: DeviceDetailActivity) : o_2<Any> {
    /**
     * The binding must be a ListBinding and the value a non-null DeviceInfoBean, or a cast throws.
     */
    override fun a(t: Any?) {
        (activity.binding as ListBinding).userInfo = t as DeviceInfoBean
    }

}
