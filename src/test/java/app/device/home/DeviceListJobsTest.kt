/*
 * Drives the device list fragment end to end inside bare activities under Robolectric, against a
 * local stub server that each test starts and signs into first. Each test adds a fresh fragment
 * through open and then polls with until, which advances the main looper and sleeps so that
 * network replies on other threads can arrive. names reads the adapter's rows, and texts flattens
 * a view's labels. Every host collected in hosts is torn down after each test, along with the
 * server and any update dialog. Some tests change server data through the API and then check that
 * the list reloads.
 */
package app.device.home

import account.manager.AccountManager
import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.event.DeviceDeletedEvent
import app.prefs.NetworkPrefs
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import app.ui.status.LoadingStatusLayout
import app.update.UpdateDialog
import com.allatia.chain.chap.R
import com.allatia.chain.chap.event.DeviceInfoChangedEvent
import com.allatia.chain.chap.module.devicedetail.activity.DeviceDetailActivity
import app.device.bean.DeviceBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.startAndSignIn
import java.time.Duration

/** The devices tab's jobs, signed in against the stand-in server's five machines. */
@RunWith(RobolectricTestRunner::class)
class DeviceListJobsTest {

    /**
     * Port the signed-in stub server listens on; the error test points the base URL away from it
     * and then back.
     */
    private var port = 0
    /**
     * Every activity opened by open, so that stopServer can take each one through pause, stop and
     * destroy.
     */
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    @Before
    fun signIn() {
        port = startAndSignIn()
    }

    /**
     * Writes the base URL with commit, so the preference is stored before the next request is
     * built.
     */
    private fun baseUrl(url: String) = NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, url).commit()

    @After
    fun stopServer() {
        hosts.forEach { it.pause().stop().destroy() }
        // The update dialog hangs off a shared instance, so a dialog left open by the version test
        // is closed here instead of carrying into the next test.
        UpdateDialog.instance.dialog?.dismiss()
        StubServer.stop()
    }

    private fun until(done: () -> Boolean) {
        // Polls for at most 30 seconds of real time; each round advances the main looper by 50 ms
        // of fake time and sleeps 10 ms, so background threads can deliver before the next check.
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Without wait the fragment is returned at once, so a test can still see the loading page; the
     * default host is a new activity on each call.
     */
    private fun open(wait: Boolean = true, host: ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()): DeviceListFragment {
        val fragment = DeviceListFragment()
        hosts += host
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The stub server holds five machines, so a fully loaded list has five rows.
        if (wait) until { names(fragment).size == 5 }
        return fragment
    }

    private fun names(f: DeviceListFragment) = f.deviceAdapter!!.getItems().map { it.getName() }

    /**
     * Collects the text of every TextView under v, depth first and in child order; a view that is
     * neither a group nor a TextView yields nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Renames a machine straight through the API with the signed-in user's token and blocks until
     * the server answers, so the app only learns of the change when it reloads.
     */
    private fun rename(hostId: String, uuid: String, name: String) = RetrofitHolder.create(ApiService::class.java)
        .setHostName(AccountManager.instance.currentUser!!.token!!, hostId, name, uuid).blockingFirst()

    @Test
    fun openShowsLoadingThenTheRowsEmptyWhenSignedOutAndErrorThatRetries() {
        val f = open(wait = false)
        assertEquals(LoadingStatusLayout::class.java, f.pageStateView!!.switcher.current)
        // Also waits for at least three bound rows, because the row checks below read the first
        // three child views.
        until { names(f).size == 5 && f.mDataBinding.deviceRecycleView.childCount >= 3 }
        // A null current page means the status layer is hidden and the list itself shows.
        assertEquals(null, f.pageStateView!!.switcher.current)
        assertEquals(listOf("Alpha-01", "Bravo-02", "Charlie-03", "Delta-04", "Echo-05"), names(f))
        val rows = (0 until 3).map { texts(f.mDataBinding.deviceRecycleView.getChildAt(it)) }
        assertEquals(listOf("Alpha-01", "Bravo-02", "Charlie-03"), rows.map { it[0] })
        // The second label of each of the three rows must be non-blank and different from the
        // others.
        assertEquals(3, rows.map { it[1] }.filter { it.isNotBlank() }.toSet().size)

        // Nothing listens on port 1 here, so the request fails and the error page appears.
        baseUrl("http://127.0.0.1:1/")
        val failed = open(wait = false)
        val switcher = failed.pageStateView!!.switcher
        until { switcher.current == ErrorStatusLayout::class.java }
        baseUrl("http://127.0.0.1:$port/")
        (0 until switcher.childCount).map(switcher::getChildAt).single { it.visibility == View.VISIBLE }.performClick()
        until { names(failed).size == 5 && switcher.current == null }

        // Clearing the current user makes a fresh fragment show the empty page instead of loading.
        AccountManager.instance.currentUser = null
        val signedOut = open(wait = false)
        until { signedOut.pageStateView!!.switcher.current == EmptyStatusLayout::class.java }
    }

    @Test
    fun pullToRefreshReloadsBannersAndMachines() {
        val f = open()
        // Kept by reference, so the identity check below proves the refresh swapped in a new
        // banner list.
        val banners = f.bannerViewModel.appAdBeans.value
        rename("h-0002", "u-7c1e2a02", "Bravo-renamed")
        f.mDataBinding.refreshLayout.autoRefresh()
        until { "Bravo-renamed" in names(f) }
        assertTrue(banners !== f.bannerViewModel.appAdBeans.value)
    }

    @Test
    fun filterPopupShowsOnlyTheChosenStatusAndMarksIt() {
        val f = open()
        fun popupList(): ListView {
            // Opens the filter popup anew on each call and finds its ListView, either the decor
            // view itself or the single one inside it.
            f.mDataBinding.deviceNavBar.findViewById<View>(R.id.rightNavActionIv).performClick()
            return f.popup!!.decorView.let { d -> (d as? ListView) ?: allViews(d).filterIsInstance<ListView>().single() }
        }
        // Choosing item 3 of the six leaves only Charlie-03, and the reopened popup checks just
        // that row; item 5 then leaves only Echo-05.
        popupList().run { performItemClick(null, 3, adapter.getItemId(3)) }
        assertEquals(listOf("Charlie-03"), names(f))
        val marks = popupList().run { (0 until adapter.count).map { (adapter.getView(it, null, this) as android.widget.Checkable).isChecked } }
        assertEquals(listOf(false, false, false, true, false, false), marks)
        popupList().run { performItemClick(null, 5, adapter.getItemId(5)) }
        assertEquals(listOf("Echo-05"), names(f))
    }

    /**
     * Lists v and all of its descendants, each parent before its children.
     */
    private fun allViews(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    @Test
    fun searchNarrowsWidensAndRestores() {
        val f = open()
        f.mDataBinding.deviceNavBar.findViewById<View>(R.id.search).performClick()
        val search = f.mDataBinding.deviceNavBar.findViewById<SearchView>(R.id.nav_search)
        assertEquals(View.VISIBLE, search.visibility)
        // The list narrows right after setQuery, with no waiting: "ha" matches Alpha-01 and
        // Charlie-03, "har" matches only Charlie-03, and an empty query brings back all five.
        search.setQuery("ha", false)
        assertEquals(listOf("Alpha-01", "Charlie-03"), names(f))
        search.setQuery("har", false)
        assertEquals(listOf("Charlie-03"), names(f))
        search.setQuery("ha", false)
        assertEquals(listOf("Alpha-01", "Charlie-03"), names(f))
        search.setQuery("", false)
        assertEquals(5, names(f).size)
    }

    @Test
    fun indexBarListsInitialsAndScrollsToTheTappedLetter() {
        // Renaming Delta-04 and Echo-05 to a Chinese name and a digit-led name gives the index bar
        // the initials Z and #, and # sorts last.
        rename("h-0004", "u-7c1e2a04", "张机")
        rename("h-0005", "u-7c1e2a05", "9号机")
        val f = open()
        val bar = f.mDataBinding.indexBar
        assertEquals(listOf("A", "B", "C", "Z", "#"), bar.indexData)
        val list = f.mDataBinding.deviceRecycleView.layoutManager as LinearLayoutManager
        // Before the tap the fourth row is not fully on screen, so the scroll below can be
        // observed.
        assertTrue(list.findLastCompletelyVisibleItemPosition() < 3)
        // Treating the bar as five equal slices, 3.5/5 of its height is the middle of the fourth
        // slice, the one for Z; half the width keeps the touch inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height * 3.5f / 5, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Row 3 is the machine sorted under Z, and after the tap the list has scrolled so that
        // this row is fully visible.
        assertEquals("张机", names(f)[3])
        assertTrue(list.findFirstVisibleItemPosition() > 0 && list.findLastCompletelyVisibleItemPosition() >= 3)
    }

    @Test
    fun tappingAMachineOpensItsDetail() {
        val f = open()
        until { f.mDataBinding.deviceRecycleView.childCount > 2 }
        // Child 2 is the third row, Charlie-03; the click starts the detail screen and passes the
        // row's DeviceBean as the deviceBean extra.
        f.mDataBinding.deviceRecycleView.getChildAt(2).performClick()
        val started = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, started.component!!.className)
        assertEquals("Charlie-03", (started.getSerializableExtra("deviceBean") as DeviceBean).getName())
    }

    @Test
    fun bannersShowTheServersBanners() {
        val f = open()
        // The stub server returns two banners and one top notice; the test waits for the adapters'
        // real counts before checking visibility.
        until { f.bannerAdapter?.realCount == 2 && f.topBannerAdapter?.realCount == 1 }
        assertEquals(View.VISIBLE, f.mDataBinding.banner.visibility)
        assertEquals(View.VISIBLE, f.mDataBinding.layoutAnno.visibility)
        assertTrue(f.bannerAdapter!!.getData(0).imgUrl.endsWith("img/Spring-offer.png"))
        until { texts(f.mDataBinding.bannerTop).any { it.startsWith("Maintenance on Sunday 02:00-04:00") } }
    }

    @Test
    fun renameDeleteOrLogoutElsewhereReloadsTheList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val f = open(host = host)
        val token = AccountManager.instance.currentUser!!.token!!
        // The host is stopped before each server change and resumed after it, as when the user
        // comes back from another screen; each event is posted sticky while the host is stopped.
        host.pause().stop()
        rename("h-0002", "u-7c1e2a02", "Bravo-renamed")
        EventBus.getDefault().postSticky(DeviceInfoChangedEvent())
        host.restart().resume()
        until { "Bravo-renamed" in names(f) }
        host.pause().stop()
        RetrofitHolder.create(ApiService::class.java).deleteMachine(token, "h-0005", "u-7c1e2a05").blockingFirst()
        EventBus.getDefault().postSticky(DeviceDeletedEvent())
        host.restart().resume()
        until { names(f).size == 4 }
        host.pause().stop()
        // Logs out through the logout service using the token saved earlier, because currentUser
        // becomes null afterwards.
        AccountManager.instance.logoutService.value.apply { this.token = token }.load()
        until { AccountManager.instance.currentUser == null }
        host.restart().resume()
        until { f.pageStateView!!.switcher.current == EmptyStatusLayout::class.java }
    }

    @Test
    fun startAsksForPermissionsAndChecksTheVersion() {
        // Makes the stub server offer a newer version, so the update dialog appears once the
        // fragment starts.
        StubServer.offerVersion("200", "1")
        val f = open()
        until { UpdateDialog.instance.dialog?.isShowing == true }
        val asked = shadowOf(f.requireActivity()).lastRequestedPermission.requestedPermissions.toList()
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE), asked)
    }

    @Test
    fun scanShowsComingSoon() {
        val f = open()
        f.mDataBinding.deviceNavBar.findViewById<View>(R.id.scan).performClick()
        // Only checks that some toast text appeared, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
    }
}
