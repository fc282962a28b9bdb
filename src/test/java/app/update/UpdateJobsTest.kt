/*
 * Drives UpdateDialog's version check and APK download in Robolectric against StubServer, which is
 * started on a free port before each test with the base URL pointed at it. check() offers a
 * version code and a minimum run code on the server, hosts an UpdateHandler on a bare fragment,
 * forwards the checker's success to UpdateDialog and returns whatever dialog it put up. upgrade()
 * taps the dialog's upgrade button and polls until an activity is started or the button shows
 * again. UpdateDialog.instance is shared by every test, so start() resets its downloaded flag and
 * stop() dismisses any dialog left open.
 */
package app.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.device.home.UpdateHandler
import app.dialog.core.AlertDialog
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.prefs.NetworkPrefs
import app.update.model.AppVersionBean
import com.allatia.chain.chap.R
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
import stubserver.StubServer
import java.io.File
import java.time.Duration
import testing.until

/** The version check (installed 1.0.7, code 107) and the update download, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest {

    private lateinit var activity: AppCompatActivity
    /**
     * One shared instance, so state set on it in one test stays for the next unless start() or
     * stop() resets it.
     */
    private val update = UpdateDialog.instance

    @Before
    fun start() {
        val port = StubServer.start(0)
        // commit() writes synchronously, so the URL is stored before the activity or the checker
        // reads it.
        NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        update.downloaded = false
        // FileProvider keeps its roots across tests, while each test has its own external cache folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        update.dialog?.dismiss()
        StubServer.stop()
    }

    /** Checks the version as the devices tab does, with the server offering code and minimum run version. */
    private fun check(code: String, minRun: String): AlertDialog? {
        StubServer.offerVersion(code, minRun)
        val fragment = Fragment()
        // commitNow adds the fragment at once, so it is attached to the activity before
        // UpdateHandler receives it.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        var answered = false
        // Cleared so that a dialog from an earlier check in the same test is not returned when
        // this check shows none.
        update.dialog = null
        update.updateCallback = UpdateHandler(fragment)
        update.versionChecker.setListener(object : PagingListener<AppVersionBean> {
            override fun onLoadSucceeded(model: PagingModel<*>, data: AppVersionBean, vararg result: PageResult) {
                // UpdateDialog handles the answer first, so any dialog already exists by the time
                // answered lets until return.
                update.onLoadSucceeded(model, data, *result).also { answered = true }
            }
            override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) = error(msg!!)
        })
        update.versionChecker.load()
        until { answered }
        return update.dialog
    }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the upgrade button and waits until the system installer is asked for the APK or the button returns. */
    private fun upgrade(dialog: AlertDialog): Intent? {
        dialog.findViewById<View>(R.id.btn_upgrade).performClick()
        // The button check lets a failed download, which starts no activity, end the wait too.
        until { shadowOf(activity).peekNextStartedActivity() != null || dialog.findViewById<View>(R.id.btn_upgrade).visibility == View.VISIBLE }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aNewerVersionShowsItsNotesAndTheSameOrAnOlderOneNothing() {
        val dialog = check("108", "100")!!
        assertTrue(dialog.isShowing)
        assertEquals("Version 1.0.8: faster device list; fixes in task history.", dialog.text(R.id.tv_upgrade_content))
        dialog.dismiss()
        // Codes 107 and 106 are not above the installed 107, so no dialog is shown.
        assertNull(check("107", "100"))
        assertNull(check("106", "100"))
    }

    @Test
    fun upgradeDownloadsTheApkWithProgressAndHandsItToTheInstaller() {
        val dialog = check("108", "100")!!
        val intent = upgrade(dialog)!!
        val apk = File(activity.externalCacheDir, "ttcircle.apk")
        assertTrue(apk.length() > 65536)
        assertEquals("Downloading 100%", dialog.text(R.id.update_message))
        assertEquals("Install", dialog.text(R.id.btn_upgrade))
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The APK is handed over through the provider's apk root rather than as a file path.
        assertEquals("content://com.allatia.chain.chap.fileprovider/apk/ttcircle.apk", intent.data.toString())
    }

    @Test
    fun aFailedDownloadShowsTheFailureAndCanBeTriedAgain() {
        val dialog = check("108", "100")!!
        StubServer.offerVersion("109", "100") // the offered chain-108.apk is gone
        // The download fails, so no installer intent is started and upgrade() returns null.
        assertNull(upgrade(dialog))
        assertEquals("Download failed", dialog.text(R.id.update_message))
        StubServer.offerVersion("108", "100")
        // Once 108 is served again, the same dialog's button retries and this time reaches the
        // installer.
        assertEquals(Intent.ACTION_VIEW, upgrade(dialog)!!.action)
    }

    @Test
    fun belowTheMinimumRunVersionTheDialogCannotBeDismissed() {
        // A minimum of 108 is above the installed 107, so back does not close the dialog.
        val forced = check("108", "108")!!
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        forced.dismiss()
        // A minimum of 107 equals the installed code, so the update is optional and back closes
        // it.
        val optional = check("108", "107")!!
        optional.onBackPressed()
        assertFalse(optional.isShowing)
    }
}
