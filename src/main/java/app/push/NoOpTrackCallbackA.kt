package app.push

import com.umeng.message.UTrack

object NoOpTrackCallbackA : UTrack.ICallBack {
    override fun onMessage(status: Boolean, info: String) {}
}
