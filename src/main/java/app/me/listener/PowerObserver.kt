/*
 * Pushes each new LiveData value into MyPowerActivity's binding as power info.
 */
package app.me.listener

import app.api.bean.MemberPowerBean
import com.allatia.chain.chap.module.me.activity.MyPowerActivity
import androidx.lifecycle.Observer

class PowerObserver<T>(private val activity: MyPowerActivity) : Observer<T> {
    override fun onChanged(value: T) {
        // T must be MemberPowerBean at runtime; any other value throws ClassCastException at this
        // cast.
        MyPowerActivity.getBinding(activity).setPowerInfo(value as MemberPowerBean)
    }
}
