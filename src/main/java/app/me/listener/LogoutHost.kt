package app.me.listener

import android.app.Activity

/**
 * The screen that asks to sign out: LogoutConfirmListener goes back from it once confirmed.
 */
interface LogoutHost {
    val activity: Activity
}
