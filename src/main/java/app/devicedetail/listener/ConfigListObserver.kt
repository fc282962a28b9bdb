/*
 * Replaces the detail adapter's items with each new list and redraws the whole list. A null or
 * non-list value fails the cast.
 */
package app.devicedetail.listener

import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import androidx.lifecycle.Observer
import app.device.bean.DeviceConfigBean

/**
 * 列表刷新了
 */
internal class ConfigListObserver(private val activity: DeviceDetailActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = t as List<DeviceConfigBean>
        activity.adapter.run {
            getItems().clear()
            getItems().addAll(list)
            notifyDataSetChanged()
        }
    }

}
