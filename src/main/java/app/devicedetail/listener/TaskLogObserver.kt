package app.devicedetail.listener

import app.databinding.ScrollNavBinding
import com.allatia.chain.chap.module.devicedetail.activity.DeviceTaskLogActivity
import o.o.o_2

internal class TaskLogObserver(private val activity: DeviceTaskLogActivity)
    : o_2<Any> {
    /**
     * Shows the text as it comes; a null or non-String value fails the cast.
     */
    override fun a(t: Any?) {
        val deviceAuth = DeviceTaskLogActivity
        (activity.binding as ScrollNavBinding).tvLog.text = t as String
    }
}
