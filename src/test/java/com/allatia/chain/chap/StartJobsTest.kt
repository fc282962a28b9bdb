/*
 * Runs the app from SplashActivity in Robolectric against StubServer, which each test starts on a
 * free port with the base URL pointed at it and no current user. moveOn waits for the splash to
 * finish and builds MainActivity from the intent the splash started, and the tab tests drive the
 * bottom navigation through MainActivity's data binding. The local until pumps the main looper
 * while polling and fails after five seconds, and shownTexts collects the text of each shown
 * TextView under a view, depth first.
 */
package com.allatia.chain.chap

import account.manager.AccountManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.NetworkPrefs
import app.state.LoginState
import com.allatia.chain.chap.module.spl.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The start: splash, main screen and its tabs, the me tab signed out, signed in and after logout. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Before
    fun startServer() {
        val port = StubServer.start(0)
        NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
        // Cleared so that a user signed in by an earlier test does not appear on the me tab.
        AccountManager.instance.currentUser = null
    }

    @After
    fun stopServer() = StubServer.stop()

    @Test
    fun startsOnTheSplashAndMovesOnByItself() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertFalse(splash.isFinishing)
        val main = moveOn(splash)
        assertTrue(MainActivity.getDataBinding(main).navigation.isShown && main.firstFragment!!.isResumed)
    }

    @Test
    fun eachTabShowsItsPageAndIsMarkedSelected() {
        val main = start()
        val pages = listOf(main.firstFragment!!, main.secondFragment!!, main.thirdFragment!!)
        val tabs = MainActivity.getDataBinding(main).navigation
        // Ending on 0 checks going back to the first tab after the others.
        for (tab in listOf(0, 1, 2, 0)) {
            if (tab != MainActivity.getDataBinding(main).viewPager.currentItem) tabs.getChildAt(tab).performClick()
            idle()
            assertEquals(tab, MainActivity.getDataBinding(main).viewPager.currentItem)
            assertEquals(List(3) { it == tab }, List(3) { tabs.getChildAt(it).isSelected })
            // Only the page of the chosen tab is resumed; the others are not.
            assertEquals(List(3) { it == tab }, pages.map { it.isResumed })
        }
    }

    @Test
    fun meTabShowsTheLoginEntryOrTheSignedInUserUntilLogout() {
        var me = shownTexts(meTab())
        assertTrue("Log in" in me && "Not logged in" in me && "Messages" in me)
        val am = AccountManager.instance
        am.account = "+86:13800000000"
        am.password = "chain2024"
        // Loading this service signs in with the account and password set just above.
        am.loginKeyService.value.load()
        until { am.loginState == LoginState.LOGIN_SUCCESS }
        // A new launch, built after sign-in, so its me tab shows the user.
        val tab = meTab()
        me = shownTexts(tab)
        assertTrue("Plotter" in me && "Log in" !in me)
        // The plan has cores and runs on: its cores show, the expiry line does not.
        assertTrue(me.any { it.startsWith("Cores in use") } && me.none { it.startsWith("Valid until") })
        assertTrue(me.containsAll(listOf("Messages", "My computing power", "Order records")))
        // Logs out with the signed-in user's token; the same tab view is then polled until the
        // signed-out texts return.
        am.logoutService.value.apply { token = am.currentUser!!.token }.load()
        until { shownTexts(tab).containsAll(listOf("Not logged in", "Log in")) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            // check throws IllegalStateException with "timed out" once 5000 ms have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            // The sleep lets work on other threads, such as server calls, move on between polls.
            Thread.sleep(10)
        }
    }

    /** Waits for the splash to open the main screen and finish, then shows that screen. */
    private fun moveOn(splash: SplashActivity): MainActivity {
        until { splash.isFinishing }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Idled after setup so that posted work runs before the test reads the screen.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun start() = moveOn(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

    /** The me tab's view, from the launcher on. */
    private fun meTab(): View {
        val main = start()
        MainActivity.getDataBinding(main).navigation.getChildAt(2).performClick()
        idle()
        return main.thirdFragment!!.requireView()
    }

    private fun shownTexts(view: View): List<String> = when {
        // isShown also checks ancestors, so a hidden subtree adds no text.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
