/*
 * Exercises a machine's running-task list, task log, task history and plot configuration screens
 * under Robolectric against a StubServer that is started and signed into before each test. Each
 * screen is launched directly with the host id, uuid and optional task id extras that the detail
 * screen passes. The base URL preference is switched to a dead port and back, to reach error pages
 * and retries. Waits go through until, which advances the main looper, and rows are read only once
 * their view holders exist. The last test drives PlotAdapter and MachineInfoTask without a device
 * screen, to check a colour band and two load failures.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import account.manager.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cache.task.MachineInfoTask
import app.databinding.ActivityDeviceHistoryTaskBindingImpl
import app.databinding.ProgressCardBinding
import app.databinding.RefreshTimeBinding
import app.device.bean.PlotConfigDiskUsageBean
import app.paging.LoadState
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.prefs.NetworkPrefs
import app.ui.status.ErrorStatusLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.allatia.chain.chap.ChainApp
import org.junit.After
import org.junit.Assert.assertEquals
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
import task.adapter.PlotAdapter
import task.adapter.RoundProgressAdapter
import java.time.Duration
import testing.startAndSignIn
import testing.until

/** Running tasks, task log, task history and plot configuration of a machine, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeviceTaskJobsTest {

    /**
     * Base URL of the running server, kept so it can be restored after the app is pointed at a
     * dead port.
     */
    private lateinit var base: String
    /**
     * A getter rather than a stored value, so each use reads AccountManager.instance afresh.
     */
    private val am get() = AccountManager.instance

    @Before
    fun signIn() {
        base = "http://127.0.0.1:${startAndSignIn()}/"
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * commit writes synchronously, so the new base URL is stored before the test's next step.
     */
    private fun setBase(url: String) = NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, url).commit()

    /**
     * Launches a screen with the three extras the device screens read; without a taskId that extra
     * is put as null.
     */
    private fun <T : Activity> launch(type: Class<T>, host: String = "h-0001", uuid: String = "u-7c1e2a01", taskId: String? = null): T =
        Robolectric.buildActivity(type, Intent(ChainApp.instance, type).putExtra("device_hostId", host)
            .putExtra("device_uuid", uuid).putExtra("device_taskId", taskId)).setup().get()

    /**
     * Rows exist only after data arrives and the looper lays them out, so this waits for the view
     * holder at the position before returning its item view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the last visible child of the status switcher, which is the page currently shown.
     */
    private fun shownPage(page: ViewGroup) = (0 until page.childCount).map(page::getChildAt).last { it.visibility == View.VISIBLE }

    /**
     * Pops the next started activity and returns its host id, task id and uuid extras, in that
     * order.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity
        .run { listOf("device_hostId", "device_taskId", "device_uuid").map(::getStringExtra) }

    @Test
    fun runningTasksShowWithCountersReloadRetryAndOpenTheLog() {
        // The first load goes to port 1 so the screen lands on its error page. The base is then
        // restored and a click on the shown page reloads.
        setBase("http://127.0.0.1:1/")
        val activity = launch(DeviceTaskActivity::class.java)
        val page = activity.actionHandle!!.switcher
        until { page.current == ErrorStatusLayout::class.java }
        setBase(base)
        shownPage(page).performClick()
        // Three running tasks are expected after the reload, with no status page left current.
        until { activity.adapter.itemCount == 3 }
        assertNull(page.current)
        val counters = activity.mDataBinding as RefreshTimeBinding
        // The concurrent and finished counts come from the server; the uptime is checked only for
        // its days-and-hours shape.
        assertEquals(listOf("3", "26"), listOf(counters.tvConcurrentCount.text.toString(), counters.tvFinishedCount.text.toString()))
        assertTrue(Regex("\\d+天\\d+小时").matches(counters.tvUptime.text))
        val first = row(activity.mDataBinding.listView, 0)
        val card = (activity.mDataBinding.listView.getChildViewHolder(first) as RoundProgressAdapter.RoundProgressViewHolder).binding as ProgressCardBinding
        // The first card's percent and elapsed time are matched by pattern: 77 or 78 percent, and
        // any minute from 50 to 59 in the fifth hour.
        assertTrue(Regex("7[78]\\.\\d\\d%").matches(card.percentView.text) && Regex("5小时5\\d分").matches(card.useTimeView.text))
        val states = mutableListOf<LoadState>()
        // Load states are recorded from here on, so the pull-to-refresh must end with REFRESH
        // followed by SUCCESS.
        activity.viewModel.getLoadState().observeForever { states.add(it) }
        activity.mDataBinding.refreshLayout.autoRefresh()
        until { states.takeLast(2) == listOf(LoadState.REFRESH, LoadState.SUCCESS) }
        // Tapping a running task opens its log with that task's id.
        first.performClick()
        assertEquals(listOf("h-0001", "h-0001-901", "u-7c1e2a01"), activity.started())
    }

    @Test
    fun taskLogShowsAndSearchHighlightsEveryMatchWhateverItsCase() {
        val activity = launch(DeviceTaskLogActivity::class.java, taskId = "h-0001-901")
        val log = activity.mDataBinding.tvLog
        until { log.text.isNotEmpty() }
        assertTrue(log.text.contains("Plot size is: 32"))
        // The right nav icon shows the search field, and setting the query without submitting must
        // already highlight.
        activity.mDataBinding.navBar.findViewById<View>(R.id.rightNavActionIv).performClick()
        activity.mDataBinding.navBar.findViewById<SearchView>(R.id.nav_search).setQuery("PLOT", false)
        // Every case-insensitive match of the query must start a ForegroundColorSpan, in the same
        // order, with no extra spans of that type.
        val spans = (log.text as Spanned).getSpans(0, log.length(), ForegroundColorSpan::class.java)
        assertEquals(Regex("plot", RegexOption.IGNORE_CASE).findAll(log.text).map { it.range.first }.toList(),
            spans.map { (log.text as Spanned).getSpanStart(it) })
    }

    @Test
    fun taskHistoryPagesFiltersOpensFailedLogsAndRefreshes() {
        val activity = launch(DeviceHistoryTaskActivity::class.java)
        val adapter = activity.adapter
        val refresh = activity.mDataBinding.refreshLayout
        // The first page holds 20 entries, while the total label shows the server's full count of
        // 26.
        until { adapter.itemCount == 20 }
        assertEquals("26", (activity.mDataBinding as ActivityDeviceHistoryTaskBindingImpl).totalView.text.toString())
        // autoLoadMore returns true when a load-more starts; the second page brings the list to
        // all 26, ordered by completion time, latest first.
        assertTrue(refresh.autoLoadMore())
        until { adapter.itemCount == 26 && refresh.state == RefreshState.None }
        assertTrue(adapter.getItems().zipWithNext().all { (a, b) -> a.completeTime > b.completeTime })
        // A further load-more finds nothing and ends in NO_MORE_DATA without changing the list.
        assertTrue(refresh.autoLoadMore())
        until { activity.viewModel.getLoadState().value == LoadState.NO_MORE_DATA }
        assertEquals(26, adapter.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opens the filter popup and finds its ListView by walking the popup's decor view.
        val menu = {
            activity.mDataBinding.navigationBar.findViewById<View>(R.id.rightNavActionIv).performClick()
            (activity.popup!!.decorView as ViewGroup).findListView()!!
        }
        // Menu item 1 narrows the history to 23 entries, again paged as 20 then 3.
        menu().performItemClick(null, 1, 1L)
        until { adapter.itemCount == 20 && refresh.state == RefreshState.None }
        assertTrue(refresh.autoLoadMore())
        until { adapter.itemCount == 23 }
        // Menu item 2 leaves only the 3 failed tasks.
        menu().performItemClick(null, 2, 2L)
        until { adapter.itemCount == 3 }
        assertTrue(adapter.getItems().none { it.success })
        // Tapping a failed task opens its log with that task's id.
        row(activity.mDataBinding.recyclerView, 0).performClick()
        assertEquals(listOf("h-0001", adapter.getItems()[0].taskId, "u-7c1e2a01"), activity.started())
        val states = mutableListOf<LoadState>()
        activity.viewModel.getLoadState().observeForever { states.add(it) }
        until { refresh.state == RefreshState.None }
        // A refresh under the filter reports LOADING then SUCCESS and keeps the 3 filtered
        // entries.
        assertTrue(refresh.autoRefresh())
        until { states.takeLast(2) == listOf(LoadState.LOADING, LoadState.SUCCESS) }
        assertEquals(3, adapter.itemCount)
    }

    /**
     * Depth-first search returning the first ListView under a view group, or null when there is
     * none.
     */
    private fun ViewGroup.findListView(): ListView? = (0 until childCount).map(::getChildAt)
        .firstNotNullOfOrNull { it as? ListView ?: (it as? ViewGroup)?.findListView() }

    @Test
    fun plotConfigShowsDiskGridsFoldsTheirHeadersAndShowsTheServersValues() {
        // Machine h-0003 has three cache disks; the checked flags and the row colours come from
        // the server's seeded usage.
        val activity = launch(DeviceManagerActivity::class.java, "h-0003", "u-7c1e2a03")
        val b = activity.mDataBinding
        until { activity.cacheAdapter.itemCount == 3 }
        assertEquals(listOf(true, false, false), activity.cacheAdapter.getItems().map { it.checked })
        assertEquals(listOf(false, true, false), activity.targetAdapter.getItems().map { it.checked })
        val cache = (b.cacheDirectoryRecycle.getChildViewHolder(row(b.cacheDirectoryRecycle, 0)) as PlotAdapter.PlotViewHolder).binding
        assertEquals("30%", cache.percentText.text.toString())
        // The 30%-used cache disk is drawn green, and the first target disk takes the
        // layout_alpha_bg colour.
        assertEquals(activity.getColor(R.color.colorGreen), cache.progressBar.progressBarColor)
        val target = (b.targetDirectoryRecycle.getChildViewHolder(row(b.targetDirectoryRecycle, 0)) as PlotAdapter.PlotViewHolder).binding
        assertEquals(activity.getColor(R.color.layout_alpha_bg), target.progressBar.progressBarColor)
        // Clicking a header hides its grid, and a second click shows it again.
        for (header in listOf(b.cacheDirectoriesLayout to b.cacheDirectoryRecycle, b.targetDirectoriesLayout to b.targetDirectoryRecycle)) {
            header.first.performClick()
            assertEquals(View.GONE, header.second.visibility)
            header.first.performClick()
            assertEquals(View.VISIBLE, header.second.visibility)
        }
        // Opening the advanced settings shows the server's bucket, interval, memory and thread
        // values, and the size label carries k=33.
        b.actionHideAdvanced.performClick()
        assertEquals(View.VISIBLE, b.layoutAdvancedSetting.visibility)
        assertEquals(listOf(256, 45, 6780, 6), listOf(b.pcBuckets, b.pcInterval, b.pcMemory, b.pcThreads).map { it.getCount() })
        assertEquals("k=33", Regex("k=\\d+").find(b.tvDrawSize.text)!!.value)
    }

    @Test
    fun disksToggleProcessCountEditsTheTotalPlotSizeSheetAndSendNotice() {
        val activity = launch(DeviceManagerActivity::class.java)
        val b = activity.mDataBinding
        // Machine h-0001 has four cache disks.
        until { activity.cacheAdapter.itemCount == 4 }
        // Clicking a row unchecks its disk and removes its processes from the total, which drops
        // to 5.
        row(b.targetDirectoryRecycle, 2).performClick()
        row(b.cacheDirectoryRecycle, 1).performClick()
        assertEquals(listOf(false, false), listOf(activity.targetAdapter.getItems()[2].checked, activity.cacheAdapter.getItems()[1].checked))
        assertEquals(5, activity.viewModel.totalProcesses)
        // A long press opens the amount dialog at the disk's 3 processes. Four decreases stop at
        // 0, and four increases reach 4, so the title shows a total of 2 + 4 = 6.
        row(b.cacheDirectoryRecycle, 0).performLongClick()
        val amount = activity.amountView!!
        assertEquals(3, amount.getAmountCount())
        repeat(4) { amount.findViewById<View>(R.id.amount_decrease).performClick() }
        assertEquals(0, amount.getAmountCount())
        repeat(4) { amount.findViewById<View>(R.id.amount_increase).performClick() }
        assertEquals(activity.getString(R.string.device_manager_cache_detail, 6), activity.titleView!!.text)
        activity.dialog!!.findViewById<View>(R.id.confirm).performClick()
        // Confirming stores 4 on the disk and 6 as the total.
        assertEquals(listOf(6, 4), listOf(activity.viewModel.totalProcesses, activity.cacheAdapter.getItems()[0].processes))
        b.drawSizeLayout.performClick()
        val sizes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler)
        // Picking row 3 of the size sheet sets both the label and sizeIndex to that entry.
        row(sizes, 3).performClick()
        assertEquals(listOf<Any>(activity.viewModel.sizeLabels[3], 3), listOf(b.tvDrawSize.text.toString(), activity.viewModel.sizeIndex))
        b.actionButton.performClick()
        assertEquals("正在加急开发中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun halfFullDiskTakesTheBlueBandAndMissingParametersFailTheLoad() {
        // A bare activity supplies the context for inflating a PlotAdapter row outside any device
        // screen.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // This single disk is half full and must take the blue colour.
        val adapter = PlotAdapter().apply { getItems().add(PlotConfigDiskUsageBean("sdx", 100, 50, false, 0, true)) }
        val holder = adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals(activity.getColor(R.color.blue), holder.binding.progressBar.progressBarColor)
        var failure: String? = null
        // The task is given a token and a host id but no uuid. Its failure is reported before load
        // returns, since the assertion right after relies on it.
        MachineInfoTask().apply {
            token = am.currentUser!!.token
            hostId = "h-0001"
            setListener(object : PagingListener<Any?> {
                override fun onLoadSucceeded(model: PagingModel<*>, data: Any?, vararg result: PageResult) {}
                override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) { failure = msg }
            })
        }.load()
        assertTrue(failure!!.endsWith("mDeviceUUid is null"))
        // With no signed-in user, a refresh of the running-task screen must end on the error page.
        am.currentUser = null
        val tasks = launch(DeviceTaskActivity::class.java)
        tasks.mDataBinding.refreshLayout.autoRefresh()
        until { tasks.actionHandle!!.switcher.current == ErrorStatusLayout::class.java }
    }
}
