/*
 * Each test starts a local HTTP server on a free port, points the app's base URL at it, and copies
 * console output into printed, where SMS codes and received device tokens are read. Jobs finish
 * asynchronously, so the helpers loop the Robolectric main looper until a condition holds or five
 * seconds pass. run waits on a PagingModel's listener, while login and logout wait on
 * AccountManager's state.
 */
package account

import account.manager.AccountManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.account.PicCaptchaQuery
import app.account.CodeStatus
import app.account.Login
import app.account.SendSmsCode
import app.cache.task.MachineInfoTask
import app.cache.task.RenameHostTask
import app.device.bean.DeviceHostNameBean
import app.home.HomeDataLoader
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PageResult
import app.paging.PagingListener
import app.paging.PagingModel
import app.prefs.CommonPrefs
import app.prefs.NetworkPrefs
import app.state.LoginState
import app.state.RegisterState
import app.state.TaskState
import app.update.VersionChecker
import com.allatia.chain.chap.ChainApp
import com.umeng.message.PushAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testing.teeConsole
import java.io.ByteArrayOutputStream

/** The account jobs through AccountManager and the app's own tasks, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val console = System.out
    private val printed = ByteArrayOutputStream()
    private val am get() = AccountManager.instance

    @Before
    fun startServer() {
        // Copying starts before the server does, so nothing printed from then on is missed.
        teeConsole(console, printed)
        // Port 0 lets the server choose a free port. commit writes the base URL synchronously,
        // before any request is built.
        val port = StubServer.start(0)
        NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
    }

    @After
    fun stopServer() {
        StubServer.stop()
        // Puts back the System.out that was saved before copying began.
        System.setOut(console)
    }

    private fun until(what: String, done: () -> Boolean) {
        // After five seconds the wait fails with the awaited step's name instead of hanging.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Runs work posted to the main looper, so callbacks queued there are delivered between
            // checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Loads the task and answers its data, or null and the failure message. */
    private fun <T> run(task: PagingModel<T>): Pair<T?, String?> {
        // Null means no answer yet. A success stores (data, null) and a failure stores (null,
        // message).
        var answer: Pair<T?, String?>? = null
        task.setListener(object : PagingListener<T> {
            override fun onLoadSucceeded(model: PagingModel<*>, data: T, vararg result: PageResult) {
                answer = data to null
            }

            override fun onLoadFailed(model: PagingModel<*>, msg: String?, vararg result: PageResult) {
                answer = null to msg
            }
        })
        task.load()
        until(task.javaClass.simpleName) { answer != null }
        return answer!!
    }

    private fun smsCode(phone: String) =
        Regex("SMS code for \\+86:$phone: (\\d+)").findAll(printed.toString()).last().groupValues[1]

    private fun login(phone: String, password: String): LoginState {
        // The state is reset first so the wait sees the outcome of this login, not an earlier one.
        am.loginState = LoginState.NONE
        am.account = "+86:$phone"
        am.password = password
        am.loginKeyService.value.load()
        until("login") { am.loginState != LoginState.NONE }
        return am.loginState
    }

    private fun logout() {
        // The logout job needs the current session's token, and the wait ends when AccountManager
        // drops the user.
        am.logoutService.value.apply { token = am.currentUser!!.token }.load()
        until("logout") { am.currentUser == null }
    }

    private fun alias() =
        ChainApp.instance.getSharedPreferences(PushAgent.PREFS_NAME, 0).getString("alias_member_id", null)

    @Test
    fun smsCodeIsThrottledAndPictureCaptchaLoads() {
        // The same number sent twice in a row is throttled. A different number gets IMG_CODE, and
        // its picture captcha comes back as a PNG data URI.
        assertEquals(CodeStatus.SUCC, run(SendSmsCode().apply { account = "+86:13911112222" }).first)
        assertEquals(CodeStatus.FREQUENT, run(SendSmsCode().apply { account = "+86:13911112222" }).first)
        assertEquals(CodeStatus.IMG_CODE, run(SendSmsCode().apply { account = "+86:13900000000" }).first)
        val image = run(PicCaptchaQuery().withAccount("+86:13900000000")).first!!.data!!
        assertTrue(image.startsWith("data:image/png;base64,"))
    }

    @Test
    fun signUpHoldsAndStoresTheSession() {
        run(SendSmsCode().apply { account = "+86:13922223333" })
        am.registerState = RegisterState.NONE
        // Sign-up uses the code printed for this number.
        am.registerService.value.apply { account = "+86:13922223333"; code = smsCode("13922223333") }.load()
        until("sign-up") { am.registerState != RegisterState.NONE }
        assertEquals(RegisterState.REGISTERING_SUCC, am.registerState)
        assertEquals("13922223333", am.currentUser!!.mobile)
        // A fresh AccountManager reads the same user, so the session was stored and not only held
        // in memory.
        assertEquals(am.currentUser, AccountManager().currentUser)
    }

    @Test
    fun passwordLoginAndWrongPassword() {
        // Both the AccountManager login and a direct Login task report the failure, and the task's
        // message is compared as text.
        assertEquals(LoginState.LOGIN_FAILED, login("13800000000", "wrong-password"))
        assertEquals("wrong phone number or password",
            run(Login().apply { account = "+86:13800000000"; password = "not-a-secret" }).second)
        assertEquals(LoginState.LOGIN_SUCCESS, login("13800000000", "chain2024"))
        assertEquals("m-10001", am.currentUser!!.id)
    }

    @Test
    fun newPasswordReplacesTheOldOne() {
        login("13800000000", "chain2024")
        val user = am.currentUser!!
        // The result is reset so the wait ends on this reset's outcome.
        am.authResult = TaskState.NONE
        am.passwordResetService.value.apply { account = user.mobileCode + ":" + user.mobile; password = "new-secret" }.load()
        until("new password") { am.authResult != TaskState.NONE }
        assertEquals(TaskState.SUCCESS, am.authResult)
        // After the change, the old password fails and the new one works.
        assertEquals(LoginState.LOGIN_FAILED, login("13800000000", "chain2024"))
        assertEquals(LoginState.LOGIN_SUCCESS, login("13800000000", "new-secret"))
    }

    @Test
    fun logoutClearsTheSessionAndKillsTheToken() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        login("13800000000", "chain2024")
        val token = am.currentUser!!.token
        logout()
        assertEquals(LoginState.NONE, am.loginState)
        // A fresh AccountManager finds no user, so the stored session is gone as well.
        assertNull(AccountManager().currentUser)
        // The old token no longer works: a later request with it gets status 100002.
        assertEquals(100002, RetrofitHolder.create(ApiService::class.java).getMachines(token).blockingFirst().status)
    }

    @Test
    fun pushTokenReachesTheServerAndAliasFollowsTheSession() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // After the main looper idles, a device token must be stored under key_ym_token.
        val deviceToken = CommonPrefs.getInstance().prefs.getString("key_ym_token", "")!!
        assertNotEquals("", deviceToken)
        login("13800000000", "chain2024")
        // The wait ends when the token received for the member id appears in the printed output.
        until("device token on the server") { printed.toString().contains("device token for m-10001: $deviceToken") }
        // The push alias is the member id while signed in, and it is removed on logout.
        assertEquals("m-10001", alias())
        logout()
        assertNull(alias())
    }

    @Test
    fun deviceBannerAndVersionAnswerFromServerState() {
        login("13800000000", "chain2024")
        val token = am.currentUser!!.token
        // The rename runs first, so the machine info read afterwards shows the new host name.
        run(RenameHostTask().apply { this.token = token; request = DeviceHostNameBean("h-0001", "Renamed-01", "u-7c1e2a01") })
        val device = run(MachineInfoTask().apply { this.token = token; hostId = "h-0001"; deviceUuid = "u-7c1e2a01" })
        assertEquals("Renamed-01", device.first!!.first.hostname)
        val (ads, notices, mine) = run(HomeDataLoader()).first!!
        // These are the sizes of the three lists the home loader returns from the server's data.
        assertEquals(listOf(2, 1, 1), listOf(ads.size, notices.size, mine.size))
        assertTrue(notices[0].content.startsWith("Maintenance on Sunday"))
        assertEquals("108", run(VersionChecker()).first!!.versionCode)
    }
}
