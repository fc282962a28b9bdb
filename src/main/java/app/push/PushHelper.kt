/*
 * Sets up the push SDK and connects its callbacks to the app. init configures the SDK, registers
 * PushRegisterCallback and installs clickHandler. When registration succeeds, the device token is
 * stored in CommonPrefs and, with the signed-in account's token, sent to the server through
 * BindPushTokenTask. Tapping a notification goes through clickHandler, which opens the activity
 * named in the message.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import account.manager.AccountManager
import app.me.bean.AccountBean
import app.prefs.CommonPrefs
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

object PushHelper {
    const val TAG = "b"

    fun init(context: Context) {
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            "official",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.register(PushRegisterCallback())
        pushAgent.setNotificationClickHandler(clickHandler)
        //判断是否在主进程中
        UMUtils.isMainProgress(context)
    }

    class PushRegisterCallback : IUmengRegisterCallback {
        override fun onFailure(errCode: String, errDesc: String) {
            Log.e(TAG, "register failure：--> code:$errCode,desc:$errDesc")
        }

        override fun onSuccess(deviceToken: String) {
            //将 deviceToken 注册到服务端
           val editor: SharedPreferences.Editor = CommonPrefs.getInstance().sharedPreferences.edit()
            editor.putString("key_ym_token", deviceToken)
            // commit writes synchronously, so the value read back just below is the one stored
            // here.
            editor.commit()
            val account: AccountBean? = AccountManager.instance.currentUser
            val token: String? = account?.token
            // registrationID is the token just saved, and only a non-empty one is bound. token is
            // null when no user is signed in, and canLoad in BindPushTokenTask rejects that.
            val registrationID: String =
                CommonPrefs.getInstance().sharedPreferences.getString("key_ym_token", "")!!
            if (registrationID.isNotEmpty()) {
                val bindPushTokenTask =
                    BindPushTokenTask()
                bindPushTokenTask.token = token
                bindPushTokenTask.deviceToken = registrationID
                bindPushTokenTask.load()
            }
        }
    }

    var clickHandler: UmengNotificationClickHandler =
        object : UmengNotificationClickHandler() {
            override fun openActivity(context: Context?, message: UMessage?) {
                val intent = Intent()
                val bodyMap = message?.extra
                if (bodyMap != null) {
                    // Each extra with a non-null key is copied onto the intent, so the target
                    // activity receives the message's payload.
                    for ((key, value) in bodyMap) {
                        if (key != null) {
                            intent.putExtra(key, value)
                        }
                    }
                }
                intent.setClassName(context!!, message!!.activity)
                // NEW_TASK is needed because the context given here need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            //直接启动应用的Launch页面。
            override fun launchApp(context: Context?, message: UMessage?) {
                // This handler and the two below keep the SDK's default behaviour by calling
                // super.
                super.launchApp(context, message)
            }

            override fun dealWithCustomAction(context: Context?, message: UMessage?) {
                super.dealWithCustomAction(context, message)
            }

            //跳转到跳转url的地址
            override fun openUrl(context: Context?, message: UMessage?) {
                super.openUrl(context, message)
            }
        }
}
