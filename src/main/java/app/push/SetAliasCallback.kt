/*
 * A UTrack callback that ignores the status and message it receives.
 */
package app.push

import com.umeng.message.UTrack

object SetAliasCallback : UTrack.ICallBack {
    override fun onMessage(status: Boolean, info: String) {}
}
