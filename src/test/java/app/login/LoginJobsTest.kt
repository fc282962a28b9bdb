/*
 * Exercises the sign-in, sign-up and password-reset dialogs under Robolectric, against a local
 * stub server started fresh for each test. Setup copies standard output into a buffer, so codes
 * the server prints can be read back with printedCode and typed in. It also resets the shared
 * AccountManager state, so no test inherits a login. Dialogs are found among the activity's
 * fragments with shown, views inside them through the view helpers, and tips by reading the text
 * of every tip dialog on screen. Waits go through until, which idles the main looper and sleeps
 * briefly, for up to five seconds.
 */
package app.login

import account.manager.AccountManager
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FragmentMeBindingImpl
import app.login.dialog.BaseDialog
import app.login.dialog.LoginDialog
import app.login.dialog.RegisterDialog
import app.login.dialog.VerifyDialog
import app.login.ui.LoginPresenter
import app.placeholder.LoginEntryHandler
import app.prefs.NetworkPrefs
import app.state.LoginState
import app.state.RegisterState
import app.state.TaskState
import com.allatia.chain.chap.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import testing.teeConsole
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Sign-in dialogs opened as the me tab opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * The real standard output, put back in stop after the tee.
     */
    private val console = System.out
    /**
     * Receives everything printed during the test, including the SMS and picture codes.
     */
    private val printed = ByteArrayOutputStream()
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        teeConsole(console, printed)
        // Port 0 lets the server pick a free port, which then goes into the base URL.
        val port = StubServer.start(0)
        NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
        AccountManager.instance.apply {
            currentUser = null
            loginState = LoginState.NONE
            registerState = RegisterState.NONE
            authResult = TaskState.NONE
        }
        // The theme is set before setup, so it is in place when the activity creates its views.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
    }

    @After
    fun stop() {
        StubServer.stop()
        System.setOut(console)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances fake time by 1.2 seconds, which in these tests is long enough for the last tip's
     * timer to close it.
     */
    private fun readTip() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns the most recently added fragment of type T whose dialog is showing, or null if there
     * is none.
     */
    private inline fun <reified T : BaseDialog<*>> shown(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }

    private fun <V : View> BaseDialog<*>.view(id: Int): V = requireDialog().findViewById(id)

    private fun BaseDialog<*>.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /**
     * Idling after the click runs whatever the click posted to the main looper.
     */
    private fun BaseDialog<*>.click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * Joins the text of all TextViews under v in child order, with no separator.
     */
    private fun text(v: View): String =
        if (v is TextView) v.text.toString()
        else if (v is ViewGroup) (0 until v.childCount).joinToString("") { text(v.getChildAt(it)) } else ""

    /** The texts of the tips on screen. */
    private fun tips() = ShadowDialog.getShownDialogs()
        .filter { it is QMUITipDialog && it.isShowing }.map { text(it.window!!.decorView) }

    /**
     * Reads the code from the last matching line, so a repeated request yields the newest code;
     * the plus sign is escaped for the regex.
     */
    private fun printedCode(kind: String, phone: String) =
        Regex("$kind code for \\+86:$phone: (\\w+)").findAll(printed.toString()).last().groupValues[1]

    /** Opens the login dialog the way the me tab's header button does. */
    private fun openLogin(): LoginDialog {
        // The click goes through the me tab's data-binding listener with a LoginEntryHandler, and
        // the dialog it shows is then looked up.
        FragmentMeBindingImpl.ActionClickListener().apply { handler = LoginEntryHandler() }.onClick(View(activity))
        idle()
        return shown()!!
    }

    private fun logIn(phone: String, password: String): LoginState {
        val login = openLogin()
        login.type(R.id.input_account, phone)
        login.type(R.id.input_password, password)
        login.click(R.id.login_to)
        // Waits only until the state leaves LOGGING_IN, so the caller gets either success or
        // failure.
        until("login") { AccountManager.instance.loginState != LoginState.LOGGING_IN }
        return AccountManager.instance.loginState
    }

    /** Gets an SMS code in the code dialog and sends it; answers the set-password dialog it opens. */
    private fun verifyBySms(verify: VerifyDialog, phone: String): RegisterDialog {
        verify.type(R.id.input_account, phone)
        verify.click(R.id.msg_code)
        // The stub server prints the SMS code instead of sending it, so the test waits for that
        // line.
        until("SMS") { printed.toString().contains("SMS code for +86:$phone") }
        verify.type(R.id.input_code, printedCode("SMS", phone))
        verify.click(R.id.account_go)
        until("set-password dialog") { shown<RegisterDialog>() != null }
        return shown()!!
    }

    private fun setPassword(set: RegisterDialog, password: String) {
        set.type(R.id.input_pwd, password)
        set.type(R.id.input_pwd_confirm, password)
        set.click(R.id.set_pwd_ok)
        // Finished once neither the set-password dialog nor the code dialog is showing.
        until("password saved") { shown<RegisterDialog>() == null && shown<VerifyDialog>() == null }
    }

    @Test
    fun logInChecksTheFormAndTheServerAnswer() {
        // Opening, dismissing and opening again checks that a second login dialog still works.
        openLogin().dismiss()
        idle()
        val login = openLogin()
        login.click(R.id.login_to)
        // An empty form stops at the phone field, and a phone with no password stops at the
        // password field.
        assertEquals(listOf("Enter your phone number"), tips())
        login.type(R.id.input_account, "13800000000")
        login.click(R.id.login_to)
        assertEquals(listOf("Enter a password"), tips())
        // A person reads each tip before typing on, so its timer has closed it by then.
        readTip()
        login.type(R.id.input_password, "wrong-password")
        login.click(R.id.login_to)
        until("login failure") { AccountManager.instance.loginState == LoginState.LOGIN_FAILED }
        assertEquals(listOf("Login failed"), tips())
        readTip()
        login.type(R.id.input_password, "chain2024")
        login.click(R.id.login_to)
        until("login") { AccountManager.instance.loginState == LoginState.LOGIN_SUCCESS }
        assertEquals(listOf("Logged in"), tips())
        assertEquals(null, shown<LoginDialog>())
        // Only the correct password for this account succeeds, closes the dialog and sets the
        // current user.
        assertEquals("m-10001", AccountManager.instance.currentUser!!.id)
    }

    @Test
    fun signUpWithAnSmsCodeThenAPassword() {
        openLogin().click(R.id.reg)
        val verify = shown<VerifyDialog>()!!
        assertEquals("Sign up", verify.view<TextView>(R.id.title).text.toString())
        val button = verify.view<TextView>(R.id.msg_code)
        var changes = 0
        // Counts every change of the button text, so the test can bound how many countdown ticks
        // ran.
        button.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { changes++ }
        })
        verify.type(R.id.input_account, "13955556666")
        verify.click(R.id.msg_code)
        // Requesting a code disables the button while the countdown runs.
        assertFalse(button.isEnabled)
        // A tick that lands just past a second boundary skips one number, so 57 s also counts.
        until("countdown") { button.text.toString() in setOf("58 s", "57 s") }
        // One to three text changes fit a countdown that has just reached 58 or 57 seconds.
        assertTrue("ticks: $changes", changes in 1..3)
        val set = verifyBySms(verify, "13955556666")
        // The set-password dialog rejects an empty password, then two that differ, then the
        // five-character "abc12" as too short, before "secret1" is accepted.
        set.click(R.id.set_pwd_ok)
        assertEquals(listOf("Enter a password"), tips())
        set.type(R.id.input_pwd, "secret1")
        set.type(R.id.input_pwd_confirm, "secret2")
        set.click(R.id.set_pwd_ok)
        assertEquals(listOf("The passwords do not match"), tips())
        set.type(R.id.input_pwd, "abc12")
        set.type(R.id.input_pwd_confirm, "abc12")
        set.click(R.id.set_pwd_ok)
        assertEquals(listOf("The password is too short"), tips())
        setPassword(set, "secret1")
        assertEquals(LoginState.LOGIN_SUCCESS, logIn("13955556666", "secret1"))
    }

    @Test
    fun forgottenPasswordIsReplacedThroughTheCodeDialog() {
        openLogin().click(R.id.forgot_pwd)
        val verify = shown<VerifyDialog>()!!
        assertEquals("Reset password", verify.view<TextView>(R.id.title).text.toString())
        setPassword(verifyBySms(verify, "13800000000"), "renewed1")
        // After the reset the old password fails and the new one logs in.
        assertEquals(LoginState.LOGIN_FAILED, logIn("13800000000", "chain2024"))
        assertEquals(LoginState.LOGIN_SUCCESS, logIn("13800000000", "renewed1"))
    }

    @Test
    fun eyeButtonsShowAndHideEachPassword() {
        val login = openLogin()
        // The set-password dialog is shown directly, built on a presenter for the activity's
        // fragment manager, so the test can reach its two eye buttons.
        val set = RegisterDialog(LoginPresenter(activity.supportFragmentManager))
        set.show(activity.supportFragmentManager, "")
        idle()
        // Each eye button shows its field's text on the first click and masks it again on the
        // second.
        for ((dialog, field, eye) in listOf(Triple(login, R.id.input_password, R.id.pwd_show_hide),
            Triple(set, R.id.input_pwd, R.id.pwd_show_hide), Triple(set, R.id.input_pwd_confirm, R.id.pwd_show_hide_confirm))) {
            val input = dialog.view<EditText>(field)
            dialog.click(eye)
            assertFalse(input.transformationMethod is PasswordTransformationMethod)
            dialog.click(eye)
            assertTrue(input.transformationMethod is PasswordTransformationMethod)
        }
    }

    @Test
    fun pictureCodeUnlocksTheSmsRequest() {
        openLogin().click(R.id.reg)
        val verify = shown<VerifyDialog>()!!
        val button = verify.view<TextView>(R.id.msg_code)
        // For this number the server asks for a picture code first, which shows in the picture
        // layout while the SMS button stays disabled.
        verify.type(R.id.input_account, "13900000000")
        verify.click(R.id.msg_code)
        until("picture") { verify.view<ImageView>(R.id.img_code_content).drawable != null }
        assertEquals(View.VISIBLE, verify.view<View>(R.id.layout_img_code).visibility)
        assertFalse(button.isEnabled)
        // Tapping the picture fetches a new one, so the server has now printed two picture codes
        // and printedCode picks the newer.
        verify.click(R.id.img_code_content)
        until("new picture") { Regex("picture code for").findAll(printed.toString()).count() == 2 }
        verify.type(R.id.input_img_code, printedCode("picture", "13900000000"))
        until("picture code accepted") { button.isEnabled }
        verify.click(R.id.msg_code)
        until("SMS") { printed.toString().contains("SMS code for +86:13900000000") }
        // Once the picture code is accepted, the SMS request goes out, the button is disabled for
        // the countdown and the state icon beside the picture code is set.
        assertFalse(button.isEnabled)
        assertNotNull(verify.view<ImageView>(R.id.img_code_state).drawable)
    }
}
