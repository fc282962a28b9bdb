/*
 * Turns LoadState changes from LiveData into UI on the device setting screen. Step 0 passes every
 * finished state to showSettingResult, and step 1 passes only LOADING and dismisses the shared
 * dialog for anything else. Step 2 runs the delete flow: a loading tip, then either a failure tip
 * or a return to MainActivity after a sticky DeviceDeletedEvent. Every branch that shows a dialog
 * first dismisses the one in DialogHolder.dialog, then stores its own there.
 */
package app.devicedetail.listener

import android.content.Intent
import androidx.lifecycle.Observer
import app.event.DeviceDeletedEvent
import app.paging.LoadState
import app.util.DialogHolder
import app.util.DismissDialogRunnable
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.MainActivity
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDSettingActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.greenrobot.eventbus.EventBus

/**
 * step picks the handler, and host must be a DeviceDSettingActivity. Any step outside 0..2 throws
 * NullPointerException on the first change.
 */
class DeviceSettingObserver<T>(val step: Int, val host: Any?) : Observer<T> {

    override fun onChanged(result: T) {
        when (step) {
            0 -> {
                val state = result as LoadState
                // Step 0 casts to a non-null LoadState, so a null value throws; LOADING is
                // skipped, and SUCCESS, FAILED or any other state is forwarded.
                if (state != LoadState.LOADING) DeviceDSettingActivity.showSettingResult(
                    host as DeviceDSettingActivity,
                    state
                )
            }
            1 -> {
                // The cast allows null here: null is not LOADING, so it dismisses the held dialog.
                val state = result as LoadState?
                if (state == LoadState.LOADING) {
                    DeviceDSettingActivity.showSettingResult(host as DeviceDSettingActivity, state)
                } else {
                    DialogHolder.dialog?.dismiss()
                }
            }
            2 -> {
                // A null state returns at once and leaves any dialog as it is.
                val state = result as LoadState? ?: return
                // Only LOADING, SUCCESS and FAILED act; other states do nothing.
                when (state) {
                    LoadState.LOADING -> {
                        val activity = host as DeviceDSettingActivity
                        val tip = activity.getString(R.string.device_setting_delete_loading)
                        // The old dialog is dismissed before the slot is overwritten, so it is not
                        // left on screen with nothing holding it.
                        DialogHolder.dialog?.dismiss()
                        val builder = QMUITipDialog.Builder(activity)
                        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        builder.setTipWord(tip)
                        val dialog = builder.create()
                        DialogHolder.dialog = dialog
                        dialog.show()
                    }
                    LoadState.SUCCESS -> {
                        DialogHolder.dialog?.dismiss()
                        // The event is sticky, so a subscriber that registers after this post
                        // still receives it.
                        EventBus.getDefault().postSticky(DeviceDeletedEvent())
                        (host as DeviceDSettingActivity).startActivity(
                            Intent(
                                host,
                                MainActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        )
                    }
                    LoadState.FAILED -> {
                        val activity = host as DeviceDSettingActivity
                        val tip = activity.getString(R.string.device_setting_delete_failed)
                        DialogHolder.dialog?.dismiss()
                        val builder = QMUITipDialog.Builder(activity)
                        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        builder.setTipWord(tip)
                        val dialog = builder.create()
                        DialogHolder.dialog = dialog
                        dialog.show()
                        // DismissDialogRunnable is posted on the app handler to run 500 ms after
                        // the failure tip appears.
                        ChainApp.instance.handler.postDelayed(DismissDialogRunnable, 500L)
                    }
                    else -> {
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
