/*
 * When the dialog is cancelled, clears focus from the manager activity's amount view, if that view
 * exists.
 */
package app.devicedetail.listener

import android.content.DialogInterface
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

/**
 * 当dialog取消时，将dialog上面的focus清楚
 */
internal class FocusClearOnCancelListener(
    private val activity: DeviceManagerActivity
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        activity.amountView?.clearFocus()
    }

}
