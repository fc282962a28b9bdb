package app.me.listener

import app.api.bean.MemberPowerBean
import com.allatia.chain.chap.module.me.activity.MyPowerActivity
import o.o.o_2

class PowerObserver<T>(private val activity: MyPowerActivity) : o_2<T> {
    override fun a(t: T) {
        // Every value must be a MemberPowerBean, or the cast throws.
        MyPowerActivity.getBinding(activity).setPowerInfo(t as MemberPowerBean)
    }
}
