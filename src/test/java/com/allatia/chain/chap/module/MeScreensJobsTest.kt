/*
 * Opens the me tab's pages in Robolectric after startAndSignIn has started StubServer and signed a
 * user in, keeping the returned port so that a test can move the client away with pointAt and back
 * again. open() builds an activity whose intent carries Serializable extras and runs it through
 * setup, after which many tests poll with until while the server answers. am and api are looked up
 * on each read; api lets a test ask the server directly and compare its answer with the screen.
 * During the settings test the class registers itself on EventBus to see the LogoutEvent.
 */
package com.allatia.chain.chap.module

import account.manager.AccountManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.event.LogoutEvent
import app.message.fragment.MessageListFragment
import app.message.list.MessageAdapter
import app.message.model.MessageBean
import app.net.api.ApiService
import app.paging.LoadState
import app.net.api.RetrofitHolder
import app.state.RegisterState
import app.ui.status.EmptyStatusLayout
import app.ui.status.ErrorStatusLayout
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import com.allatia.chain.chap.module.me.activity.MyPowerActivity
import com.allatia.chain.chap.module.me.activity.PPlanActivity
import com.allatia.chain.chap.module.me.activity.SettingActivity
import com.allatia.chain.chap.module.me.activity.WebActivity
import com.allatia.chain.chap.module.message.activity.MessageActivity
import com.allatia.chain.chap.module.message.activity.MessageDetailActivity
import com.allatia.chain.chap.module.orderdetail.activity.OrderDetailActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import testing.views
import testing.until
import testing.texts
import testing.pointAt
import testing.startAndSignIn

/** The me tab's pages (messages, detail, computing power, settings, web, plan, order) on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeScreensJobsTest {

    private var port = 0
    private val am get() = AccountManager.instance
    private val api get() = RetrofitHolder.create(ApiService::class.java)

    @Before
    fun signIn() {
        port = startAndSignIn()
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * Returns the controller, not the activity, so the web test can keep calling get() after back
     * presses.
     */
    private fun <T : android.app.Activity> open(activity: Class<T>, vararg extras: Pair<String, java.io.Serializable>) =
        Robolectric.buildActivity(activity, Intent(ChainApp.instance, activity).apply {
            extras.forEach { putExtra(it.first, it.second) }
        }).setup()

    private fun messages() = open(MessageActivity::class.java).get()

    private fun MessageListFragment.items() = adapter!!.items

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
     * then throws.
     */
    private fun MessageListFragment.row(position: Int) =
        binding.recyclerView.findViewHolderForAdapterPosition(position) as MessageAdapter.MessageViewHolder

    @Test
    fun messagesListInPagesRefreshAndLoadMore() {
        val system = messages().systemFragment!!
        // The first page holds 10 messages, newest first by createdAt.
        until { system.items().size == 10 }
        val times = system.items().map { it.createdAt }
        assertEquals(times.sortedDescending(), times)
        assertEquals("App 2 released", system.row(0).binding.titleView.text.toString())
        assertEquals(system.items()[0].formatCreatedAt(), system.row(0).binding.timeView.text.toString())
        // true means a load-more began; the second page adds 2, for 12.
        assertTrue(system.binding.refreshLayout.autoLoadMore())
        until { system.items().size == 12 && system.binding.refreshLayout.state == RefreshState.None }
        assertTrue(system.binding.refreshLayout.autoLoadMore())
        // Another load-more finds nothing new: the count stays 12 and no status page covers the
        // list.
        until { system.viewModel.loadState.value == LoadState.NO_MORE_DATA && system.binding.refreshLayout.state == RefreshState.None }
        assertEquals(12, system.items().size)
        assertNull(system.loader!!.switcher.current)
        // Refreshing reloads only the first page, so the list falls back to 10.
        assertTrue(system.binding.refreshLayout.autoRefresh())
        until { system.items().size == 10 }
    }

    @Test
    fun emptyListShowsTheEmptyPageAndFailedLoadRetries() {
        val out = System.out
        val printed = ByteArrayOutputStream()
        // Output is captured because the server prints the SMS code to it; System.out is restored
        // right after.
        System.setOut(PrintStream(printed, true))
        api.getCaptcha("+86:13944445555").blockingFirst()
        System.setOut(out)
        val code = Regex("SMS code for \\+86:13944445555: (\\d+)").find(printed.toString())!!.groupValues[1]
        // Reset first, so that until sees the state the registration leaves.
        am.registerState = RegisterState.NONE
        am.registerService.value.apply { account = "+86:13944445555"; this.code = code }.load()
        until { am.registerState != RegisterState.NONE }
        val private = messages().privateFragment!!
        // The newly registered account's private list shows the empty page.
        until { private.loader!!.switcher.current == EmptyStatusLayout::class.java }

        // With the client pointed at port 1 the load fails and the error page shows.
        pointAt(1)
        val system = messages().systemFragment!!
        until { system.loader!!.switcher.current == ErrorStatusLayout::class.java }
        pointAt(port)
        // Skips the first view returned, then taps the first shown view with a click listener,
        // which makes the list load again.
        views(system.loader!!.switcher).drop(1).first { it.visibility == View.VISIBLE && it.hasOnClickListeners() }.performClick()
        until { system.items().size == 10 && system.loader!!.switcher.current == null }
    }

    @Test
    fun openingAnUnreadMessageLowersTheBadge() {
        val activity = messages()
        val badge = activity.mDataBinding.countView
        // The badge starts at 3 unread private messages.
        until { badge.text.toString() == "3" && badge.visibility == View.VISIBLE }
        val tabs = activity.mDataBinding
        // A positive width shows the tab is laid out; the badge sits inside it.
        assertTrue(tabs.tabPrivateMessage.width > 0 && badge.parent === tabs.tabPrivateMessage)
        tabs.tabPrivateMessage.performClick()
        assertEquals(1, tabs.viewPager.currentItem)
        val private = activity.privateFragment!!
        until { private.items().size == 4 }
        // Status 2 marks a read message, so the first other status is an unread one.
        val unread = private.items().indexOfFirst { it.status != 2 }
        assertEquals(View.VISIBLE, private.row(unread).binding.unread.visibility)
        private.row(unread).itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(private.items()[unread], detail.getSerializableExtra("message"))
        // Opening the unread message lowers the badge from 3 to 2.
        until { badge.text.toString() == "2" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, private.row(unread).binding.unread.visibility)
        // The server's own unread count also reaches 2, so the read was sent to it.
        until { api.getUnreadCount(am.currentUser!!.token).blockingFirst().recordset == 2 }
        // Opening the same message again does not lower the badge any further.
        private.row(unread).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", badge.text.toString())
    }

    @Test
    fun messageDetailShowsTitleTimeAndContent() {
        val message = MessageBean("s-9", "New plan", "A plan with more cores.", 1, 1700000000L, 1)
        val activity = open(MessageDetailActivity::class.java, "message" to message).get()
        // Idled so the bound texts are in place; the time is formatted as the list formats it.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity.window.decorView)
        assertTrue(shown.containsAll(listOf("New plan", message.formatCreatedAt(), "A plan with more cores.")))
    }

    @Test
    fun myPowerShowsTheServerFiguresAndExplains() {
        val activity = open(MyPowerActivity::class.java).get()
        // powerInfo is set once the server's answer arrives.
        until { activity.getBinding().powerInfo != null }
        shadowOf(Looper.getMainLooper()).idle()
        val power = api.getMemberPower(am.currentUser!!.token).blockingFirst().recordset!!
        assertTrue(texts(activity.window.decorView).containsAll(listOf(power.formatNetSpace(), power.formatVolume())))
        // Each help icon opens a popup showing its own string, and the popup is closed before the
        // next icon is tapped.
        listOf(activity.getBinding().ivPPowerFaq to R.string.power_p_faq, activity.getBinding().ivMyPowerFaq to R.string.power_my_faq,
            activity.getBinding().ivNetPowerFaq to R.string.power_net_faq).forEach { (icon, faq) ->
            icon.performClick()
            val popup = shadowOf(ChainApp.instance as android.app.Application).latestPopupWindow
            assertTrue(popup.isShowing)
            assertTrue(texts(popup.contentView).contains(activity.getString(faq)))
            popup.dismiss()
        }
    }

    /**
     * Set by onLogout, which EventBus calls only while the settings test has this class
     * registered.
     */
    private var loggedOut = false

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        loggedOut = true
    }

    @Test
    fun settingsShowVersionAndSignOutAfterConfirming() {
        val activity = open(SettingActivity::class.java).get()
        assertEquals("当前版本: V 1.0.7", activity.findViewById<TextView>(R.id.tv_setting_version).text.toString())
        EventBus.getDefault().register(this)
        activity.findViewById<View>(R.id.layout_setting_sing_out).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("是否退出登录"))
        // Kept so that the old token can be tried after logout.
        val token = am.currentUser!!.token
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == "确定" }.performClick()
        until { loggedOut && am.currentUser == null }
        EventBus.getDefault().unregister(this)
        assertTrue(activity.isFinishing)
        // After logout, the server answers a request made with the old token with status 100002.
        assertEquals(100002, api.getMachines(token).blockingFirst().status)
    }

    @Test
    fun webPageLoadsTheUrlAndBackGoesBackFirst() {
        val url = "http://127.0.0.1:$port/pages/b-1"
        val controller = open(WebActivity::class.java, "url" to url)
        val webView = views(controller.get().findViewById(R.id.body)).filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Two history entries let the first back press go back a page instead of closing.
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:$port/pages/b-2")
        controller.get().onBackPressed()
        assertFalse(controller.get().isFinishing)
        assertEquals(url, webView.originalUrl)
        // With no page left to go back to, back finishes the activity.
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun planAndOrderDetailPagesOpen() {
        val plan = open(PPlanActivity::class.java).get()
        assertEquals(1, plan.findViewById<ViewGroup>(android.R.id.content).childCount)
        val order = open(OrderDetailActivity::class.java).get()
        // The order list has one item decoration; a missing adapter counts as zero items.
        assertEquals(1, order.mDataBinding.recyclerView.itemDecorationCount)
        assertEquals(0, order.mDataBinding.recyclerView.adapter?.itemCount ?: 0)
    }
}
