/*
 * Drives the device detail and device settings screens under Robolectric against a StubServer that
 * is started and signed into before each test and stopped after it. Each test builds a
 * DeviceDetailActivity from an intent carrying a DeviceBean and, by default, waits until its
 * detail LiveData holds a value. It reaches DeviceDSettingActivity by clicking the right nav icon
 * and building the recorded intent by hand, because Robolectric only records started activities.
 * Switch saves are checked twice: through the tip left in DialogHolder, and by reading the machine
 * back through the same ApiService the app uses. Leaving settings is simulated by delivering its
 * result to the detail's shadow.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import account.manager.AccountManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.api.bean.MachineInfoBean
import app.databinding.SettingsBindingImpl
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.ui.status.ErrorStatusLayout
import app.util.DialogHolder
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.MainActivity
import com.allatia.chain.chap.R
import com.allatia.chain.chap.base.view.settingItem.SettingItem
import app.device.bean.DeviceBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import testing.views
import testing.until
import testing.texts
import testing.pointAt
import testing.startAndSignIn

/** The device detail and device settings jobs, on machines of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailJobsTest {

    /**
     * Port the server listens on, kept so a test can point the app at a dead port and then back
     * again.
     */
    private var port = 0
    /**
     * Machines the tests expect the server to hold; id and uuid are what server() queries and what
     * the detail screen forwards as extras.
     */
    private val alpha = DeviceBean("h-0001", "Alpha-01", uuid = "u-7c1e2a01")
    private val bravo = DeviceBean("h-0002", "Bravo-02", uuid = "u-7c1e2a02")

    @Before
    fun signIn() {
        DialogHolder.dialog = null // a tip left from an earlier test belongs to a looper that is gone
        port = startAndSignIn()
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * Reads a machine's current info straight from the server, blocking on the first emission; a
     * null recordset means the machine no longer exists there. Needs a signed-in user with a
     * token, or the !! throws.
     */
    private fun server(bean: DeviceBean): MachineInfoBean? = RetrofitHolder.create(ApiService::class.java)
        .getMachineInfo(AccountManager.instance.currentUser!!.token!!, bean.id, bean.uuid).blockingFirst().recordset

    /**
     * Builds and sets up the detail activity. With wait left true it runs the main looper until
     * detailLiveData has a value, meaning the first load succeeded; false lets a test inspect a
     * screen whose load is pending or failing.
     */
    private fun detail(bean: DeviceBean, wait: Boolean = true): DeviceDetailActivity {
        val intent = Intent(ChainApp.instance, DeviceDetailActivity::class.java).putExtra("deviceBean", bean)
        return Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get().apply {
            if (wait) until { viewModel.detailLiveData.value != null }
        }
    }

    /**
     * The click must start an activity for result with request code 1001. The same start is then
     * drained from the plain started-activity queue, so a later nextStartedActivity in the test
     * does not return it. The looper is idled so the settings screen's first bindings run.
     */
    private fun settings(detail: DeviceDetailActivity): DeviceDSettingActivity {
        detail.findViewById<View>(R.id.rightNavActionIv).performClick()
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        shadowOf(detail).nextStartedActivity
        return Robolectric.buildActivity(DeviceDSettingActivity::class.java, started.intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps an item's switch and answers the text of the tip that follows, if one does. */
    private fun tap(item: SettingItem, tip: Boolean = true): String {
        // The current tip is remembered so the wait below ends only when a new dialog replaces it,
        // not on a tip left by an earlier tap.
        val before = DialogHolder.dialog
        item.findViewById<View>(R.id.switch_view).performClick()
        // tip = false is for switches that open their own dialog instead of a tip; the caller then
        // drives that dialog.
        if (!tip) return ""
        until { DialogHolder.dialog !== before }
        // The tip's text is all of its TextViews joined with ", ", so a tip with a single text
        // equals a plain string resource.
        return texts(DialogHolder.dialog!!.window!!.decorView).joinToString()
    }

    /**
     * The back icon must finish settings. Its recorded result code and intent are then handed to
     * the detail, and the looper is idled so the detail applies them.
     */
    private fun back(settings: DeviceDSettingActivity, detail: DeviceDetailActivity) {
        settings.findViewById<View>(R.id.leftNavActionIv).performClick()
        assertTrue(settings.isFinishing)
        shadowOf(detail).receiveResult(Intent(detail, DeviceDSettingActivity::class.java),
            shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun detailLoadsItsInfoAndTheErrorPageRetries() {
        val detail = detail(alpha)
        assertEquals("Alpha-01", detail.mDataBinding.tvHostName.text.toString())
        // Seven rows are expected in the detail list for this machine.
        assertEquals(7, detail.adapter.itemCount)
        assertTrue(texts(detail.mDataBinding.recyclerView).containsAll(listOf("Alpha-01", "Ubuntu 22.04.3 LTS")))

        pointAt(1) // nothing listens there
        // wait = false because this load is meant to fail; the test waits instead for the error
        // layout to become the switcher's current page.
        val failed = detail(bravo, wait = false)
        val switcher = failed.helper!!.switcher
        until { switcher.current == ErrorStatusLayout::class.java }
        // The server is reachable again before the error page is tapped, so the reload it triggers
        // succeeds.
        pointAt(port)
        (0 until switcher.childCount).map(switcher::getChildAt).single { it.visibility == View.VISIBLE }.performClick()
        until { failed.viewModel.detailLiveData.value != null }
        // After the retry succeeds no status page is current, so the content shows again.
        assertNull(switcher.current)
        assertEquals("Bravo-02", failed.mDataBinding.tvHostName.text.toString())
    }

    @Test
    fun detailOpensTasksHistoryPlotConfigAndSettings() {
        // Before the detail has loaded, the settings icon only shows the offline toast and starts
        // nothing.
        val early = detail(alpha, wait = false)
        early.findViewById<View>(R.id.rightNavActionIv).performClick()
        assertEquals(early.getString(R.string.network_state_offline), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(early).nextStartedActivity)

        val detail = detail(alpha)
        // Each function tile must open its own screen with the machine's host id and uuid as
        // extras. nextStartedActivity pops each start, so every iteration sees only its own.
        for ((tile, screen) in listOf(R.id.deviceTaskFun to DeviceTaskActivity::class.java,
                R.id.deviceHistoryFun to DeviceHistoryTaskActivity::class.java, R.id.deviceManagerFun to DeviceManagerActivity::class.java)) {
            detail.findViewById<View>(tile).performClick()
            val started = shadowOf(detail).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals(listOf("h-0001", "u-7c1e2a01"), listOf(started.getStringExtra("device_hostId"), started.getStringExtra("device_uuid")))
        }
        assertEquals("Alpha-01", settings(detail).viewModel.detailLiveData.value!!.hostname)
    }

    @Test
    fun switchesShowTheServerAndSaveTheirChanges() {
        // The five switches must show the server's seeded values in the order monitor, UPnP,
        // automatic tasks, automatic sync, overtime alarm.
        val b = settings(detail(alpha)).mDataBinding
        assertEquals(listOf(true, false, false, true, true),
            listOf(b.settingMonitor, b.settingUpnp, b.settingAutoTask, b.settingAutoAsync, b.settingOvertimeAlarm).map { it.getSettingSwitch() })
        val saved = ChainApp.instance.getString(R.string.device_setting_succ)
        assertEquals(saved, tap(b.settingMonitor))
        assertEquals(saved, tap(b.settingUpnp))
        assertEquals(saved, tap(b.settingAutoAsync))
        // The three taps are confirmed on the server through isExceptionAlarm, isAllowUpnp and
        // isAutoSync, read back as 2, 1 and 2.
        server(alpha)!!.run { assertEquals(listOf(2, 1, 2), listOf(isExceptionAlarm, isAllowUpnp, isAutoSync)) }

        // With the server stopped the save fails: the tip reports failure and UPnP stays on from
        // the earlier successful tap. A failed save therefore leaves the shown state unchanged.
        StubServer.stop()
        assertEquals(ChainApp.instance.getString(R.string.device_setting_failed), tap(b.settingUpnp))
        assertTrue(b.settingUpnp.getSettingSwitch())
    }

    @Test
    fun automaticTasksOffAsksFirstAndOnSavesAtOnce() {
        val s = settings(detail(alpha))
        val item = s.mDataBinding.settingAutoTask
        // Turning automatic tasks on saves at once: a tip appears and isManualStop becomes 1.
        tap(item)
        assertEquals(1, server(alpha)!!.isManualStop)
        // Turning it off opens settingDialog instead of a tip; cancelling it must leave both the
        // switch and the server unchanged.
        tap(item, tip = false)
        s.settingDialog!!.findViewById<View>(R.id.bt_cancel).performClick()
        assertTrue(item.getSettingSwitch())
        assertEquals(1, server(alpha)!!.isManualStop)
        tap(item, tip = false)
        val dialog = s.settingDialog!!
        // Confirming closes the dialog, but the save finishes later, so the test waits until both
        // the switch and the server show the off state.
        dialog.findViewById<View>(R.id.confirm).performClick()
        assertFalse(dialog.isShowing)
        until { !item.getSettingSwitch() && server(alpha)!!.isManualStop == 2 }
    }

    @Test
    fun timeoutAlarmAsksForTheHours() {
        val s = settings(detail(bravo))
        val item = s.mDataBinding.settingOvertimeAlarm
        // Bravo's overtime alarm starts off, and turning it on asks for hours in settingDialog;
        // cancelling keeps it off.
        tap(item, tip = false)
        s.settingDialog!!.findViewById<View>(R.id.bt_cancel).performClick()
        assertFalse(item.getSettingSwitch())
        tap(item, tip = false)
        s.settingDialog!!.findViewById<EditText>(R.id.edit_time).setText("8")
        s.settingDialog!!.findViewById<View>(R.id.confirm).performClick()
        // After confirming 8 hours, the server must hold the alarm on with alarmHour 8, and the
        // item must show the formatted hours text.
        until { server(bravo)!!.run { isTimeoutAlarm == 1 && alarmHour == 8 } && texts(item).contains(s.getString(R.string.device_setting_alarm_hours, 8)) }
        assertTrue(item.getSettingSwitch())
    }

    @Test
    fun renameShowsOnSettingsDetailAndDeviceList() {
        // The new name is checked in three places: the settings title, the detail header once the
        // result is handed back, and a new MainActivity's list loaded from the server.
        val detail = detail(alpha)
        val s = settings(detail)
        (s.mDataBinding as SettingsBindingImpl).actionButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The rename dialog is the latest dialog and must contain exactly one EditText. Its
        // confirm button is the last TextView whose text is the ok string.
        views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("Alpha-Renamed")
        views(dialog.window!!.decorView).filterIsInstance<TextView>().last { it.text.toString() == s.getString(R.string.ok) }.performClick()
        until { (s.mDataBinding as SettingsBindingImpl).titleView.text.toString() == "Alpha-Renamed" }
        assertEquals("Alpha-Renamed", server(alpha)!!.hostname)
        back(s, detail)
        assertEquals("Alpha-Renamed", detail.mDataBinding.tvHostName.text.toString())
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { texts(list.window.decorView).contains("Alpha-Renamed") }
    }

    @Test
    fun deleteRemovesTheMachineAndReturnsToTheMainScreen() {
        val s = settings(detail(alpha))
        // The right nav icon opens a confirmation whose button carries the button_logout string;
        // confirming it deletes the machine.
        s.findViewById<View>(R.id.rightNavActionIv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        views(dialog.window!!.decorView).filterIsInstance<TextView>().last { it.text.toString() == s.getString(R.string.button_logout) }.performClick()
        // MainActivity is started only after the delete call completes, so the test waits for a
        // recorded start before popping it.
        until { shadowOf(s).peekNextStartedActivity() != null }
        val main = shadowOf(s).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the intent that returns to the main screen.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertNull(server(alpha))
        // A MainActivity built from that intent must list Bravo-02 but no longer Alpha-01.
        val list = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        until { texts(list.window.decorView).contains("Bravo-02") }
        assertFalse(texts(list.window.decorView).contains("Alpha-01"))
    }

    @Test
    fun backFromSettingsHandsTheChangeToTheDetail() {
        val detail = detail(alpha)
        val s = settings(detail)
        // UPnP is turned on in settings. After back, the detail's LiveData must carry allowUpnp 1,
        // and settings reopened from the detail must show the switch on.
        tap(s.mDataBinding.settingUpnp)
        back(s, detail)
        assertEquals(1, detail.viewModel.detailLiveData.value!!.allowUpnp)
        assertTrue(settings(detail).mDataBinding.settingUpnp.getSettingSwitch())
    }
}
