/*
 * Shows each observed string as the log text. The binding must be a ScrollNavBinding and the value
 * a non-null String, or a cast throws.
 */
package app.devicedetail.listener

import app.databinding.ScrollNavBinding
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskLogActivity
import androidx.lifecycle.Observer

internal class TaskLogObserver(private val activity: DeviceTaskLogActivity)
    : Observer<Any?> {
    override fun onChanged(t: Any?) {
        (activity.binding as ScrollNavBinding).tvLog.text = t as String
    }
}
