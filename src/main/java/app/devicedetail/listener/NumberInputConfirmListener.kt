/*
 * On confirm, stores the typed number as the alarm hour, sets the timeout alarm type, and saves
 * the settings.
 */
package app.devicedetail.listener

import android.view.View
import android.widget.EditText
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity

internal class NumberInputConfirmListener(
    private val activity: DeviceDSettingActivity,
    private val input: EditText?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val text = input?.text
        // Empty or missing input leaves the dialog open and changes nothing. Other text must parse
        // as an Int.
        if (text.isNullOrEmpty()) return
        activity.settingDialog?.dismiss()
        activity.viewModel.detailInfo?.alarmHour = text.toString().toInt()
        activity.viewModel.detailInfo?.timeoutAlarm = activity.viewModel.resolveType(true)
        activity.viewModel.save()
    }

}
