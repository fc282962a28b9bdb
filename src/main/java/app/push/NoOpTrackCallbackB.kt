package app.push

import com.umeng.message.UTrack

object NoOpTrackCallbackB : UTrack.ICallBack {
    override fun onMessage(status: Boolean, info: String) {}
}
