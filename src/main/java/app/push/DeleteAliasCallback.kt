/*
 * A UTrack callback that ignores the status and message it receives.
 */
package app.push

import com.umeng.message.UTrack

object DeleteAliasCallback : UTrack.ICallBack {
    override fun onMessage(status: Boolean, info: String) {}
}
