/*
 * Hosts the purchase fragment in an activity under Robolectric, against a local stub server that
 * supplies products and accounts. Setup waits until three product cards are bound. Tests read
 * views through the fragment's generated binding and product cards through their view holders, and
 * they poll with until, which advances the main looper in 10 ms steps for up to five seconds.
 * signIn logs in through the account manager's login service and then posts the event the sign-in
 * dialog posts, so the fragment refreshes its account panel.
 */
package app.purchase

import account.manager.AccountManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FragmentVipNewBindingImpl
import app.discount.DiscountAdapter
import app.event.LoginEvent
import app.prefs.NetworkPrefs
import app.purchase.ui.PurchaseFragment
import app.state.LoginState
import com.allatia.chain.chap.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** The purchase tab in a plain activity, against the stand-in server's products. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {

    /**
     * A getter, so each use reads the current AccountManager instance.
     */
    private val am get() = AccountManager.instance
    private lateinit var fragment: PurchaseFragment
    private lateinit var host: ActivityController<AppCompatActivity>
    private val b get() = fragment.binding as FragmentVipNewBindingImpl

    @Before
    fun start() {
        val port = StubServer.start(0)
        NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
        am.currentUser = null
        host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup()
        val activity = host.get()
        fragment = PurchaseFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Card 2 being bound means all three duration products have loaded.
        until("products") { card(2) != null }
    }

    @After
    fun stop() = StubServer.stop()

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Null when that position has no view holder yet, for example before the list has laid it out.
     */
    private fun card(i: Int) =
        (b.recyclerView.findViewHolderForAdapterPosition(i) as DiscountAdapter.ViewHolder?)?.binding

    /**
     * The wait message shows both the expected text and the current one.
     */
    private fun shows(view: TextView, text: String) = until("\"$text\", not \"${view.text}\"") { view.text == text }

    private fun signIn() {
        am.loginState = LoginState.NONE
        am.account = "+86:13800000000"
        am.password = "chain2024"
        // Loads with the account and password set above; the test waits on the current user
        // because the state was reset to NONE.
        am.loginKeyService.value.load()
        until("sign-in") { am.currentUser != null }
        // What the sign-in dialog posts once the account is in.
        EventBus.getDefault().post(LoginEvent())
        until("account panel") { b.tvToBuy.isEnabled }
    }

    @Test
    fun durationsCoreCountsAndCoreDiscountShow() {
        assertEquals(listOf("Monthly", "Quarterly", "Yearly"), (0..2).map { card(it)!!.title })
        assertEquals(View.GONE, card(0)!!.tvDiscount.visibility)
        assertEquals(View.VISIBLE, card(1)!!.tvDiscount.visibility)
        // Only durations that carry a discount show it.
        assertEquals("9.0/10 of the price", card(1)!!.tvDiscount.text)
        assertEquals("7.5/10 of the price", card(2)!!.tvDiscount.text)
        assertEquals(listOf("32", "128", "256", "320", "680"),
            listOf(b.tvQuantity1, b.tvQuantity2, b.tvQuantity3, b.tvQuantity4, b.tvQuantity5).map { it.text })
        // The core tiers and their discounts are joined into a single title line.
        shows(b.titleText, "128 cores: 9.5/10 of the price、320 cores: 9.0/10 of the price、680 cores: 8.5/10 of the price")
        shows(b.subTitleText, "32")
    }

    @Test
    fun choosingADurationMarksItAndQuotes() {
        signIn()
        card(1)!!.root.performClick()
        // Selecting card 1 shows its check mark and hides the one on card 0.
        until("mark") { card(1)?.ivChecked?.visibility == View.VISIBLE }
        assertEquals(View.GONE, card(0)!!.ivChecked.visibility)
        // 32 cores for 90 days at 2 a core-day: 57.60, 9/10 of it 51.84.
        shows(b.tvTotalMoney, "Total: 51.84")
        assertEquals("Discount: 5.76", b.tvDiscountMoney.text)
        assertEquals("You save 5.76", b.tvSaveMoney.text)
    }

    @Test
    fun presetAndSteppedCountsRequote() {
        signIn()
        card(1)!!.root.performClick()
        shows(b.tvTotalMoney, "Total: 51.84")
        b.tvQuantity3.performClick()
        // Preset 3 is 256 cores. The expected totals fit 256 × 90 days × 0.02 = 460.80, with both
        // the 9/10 duration discount and the 9.5/10 tier for 128 cores applied: 460.80 × 0.855 ≈
        // 393.98. One core more gives 395.52.
        shows(b.subTitleText, "256")
        shows(b.tvTotalMoney, "Total: 393.98")
        b.btnPlus.performClick()
        shows(b.subTitleText, "257")
        shows(b.tvTotalMoney, "Total: 395.52")
        b.btnMinus.performClick()
        shows(b.subTitleText, "256")
        shows(b.tvTotalMoney, "Total: 393.98")
    }

    @Test
    fun accountPanelFollowsSignInAndOut() {
        // Before sign-in the panel shows dashes and the buy button is disabled.
        assertEquals("----", b.tvAccountName.text)
        assertEquals("----", b.tvAccountCore.text)
        assertFalse(b.tvToBuy.isEnabled)
        signIn()
        shows(b.tvAccountName, "Plotter")
        assertTrue(b.tvAccountCore.text.startsWith("Remaining: "))
        // Signed out on another screen, while this one is stopped.
        host.pause().stop()
        // Logs out through the logout service with the current token while the host is stopped;
        // the panel is checked again after the host resumes.
        am.logoutService.value.apply { token = am.currentUser!!.token }.load()
        until("sign-out") { am.currentUser == null }
        host.restart().resume()
        until("sign-out") { !b.tvToBuy.isEnabled }
        assertEquals("----", b.tvAccountName.text)
        assertEquals("----", b.tvAccountCore.text)
    }

    @Test
    fun buyShowsTheMaintenanceNotice() {
        signIn()
        b.tvToBuy.performClick()
        // The expected toast is the app's maintenance text.
        assertEquals("支付功能维护中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pullToRefreshReloadsAndKeepsTheChoice() {
        card(1)!!.root.performClick()
        until("mark") { card(1)?.ivChecked?.visibility == View.VISIBLE }
        val before = fragment.adapter.items[1]
        val t = SystemClock.uptimeMillis()
        // A down event, two moves and an up event drag the refresh layout far enough to start a
        // refresh.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_MOVE to 600f,
            MotionEvent.ACTION_UP to 600f).forEach { (action, y) ->
            b.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        assertTrue(b.refreshLayout.isRefreshing)
        // The spinner calls the listener when its animation ends; Robolectric's animation runner skips that call.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(b.refreshLayout.getChildAt(1))
        until("reload") { !b.refreshLayout.isRefreshing }
        // After the reload the product objects are new, yet the second product stays checked and
        // only its card shows the mark.
        assertNotSame(before, fragment.adapter.items[1])
        assertTrue(fragment.adapter.items[1].checked)
        assertEquals(View.VISIBLE, card(1)!!.ivChecked.visibility)
        assertEquals(View.GONE, card(0)!!.ivChecked.visibility)
    }
}
