package com.allatia.chain.chap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.prefs.PrefsBase
import app.push.PushHelper
import app.util.AppConfigPreferenceUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ChainApp : Application(), Application.ActivityLifecycleCallbacks {

    val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        instance = this
        PrefsBase.application = this
        // The update check compares the server's version_code with the installed one stored here.
        AppConfigPreferenceUtil.getInstance().preferences.edit()
                .putInt("version_code", packageManager.getPackageInfo(packageName, 0).versionCode).apply()
        PushHelper.init(this)
        // The refresh layouts in the screens' layouts name no header or footer of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(0, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activities.remove(activity)
        activities.add(0, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @get:JvmName("instance")
        lateinit var instance: ChainApp
            private set

        /** The same application, under the other names that the code calls it by. */
        @JvmStatic
        fun getInstance(): ChainApp = instance

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getStaticContext(): ChainApp = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        /** The live activities, the one on top first. */
        @JvmStatic
        val activities = mutableListOf<Activity>()

        @JvmStatic
        val liveActivity get() = activities
    }
}
