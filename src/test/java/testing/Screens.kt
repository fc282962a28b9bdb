package testing

import account.manager.AccountManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.NetworkPrefs
import app.state.LoginState
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration

/** Points the app at the stand-in server on this port. */
fun pointAt(port: Int) =
    NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()

/** Starts the stand-in server, points the app at it and signs in its seeded user; returns the port. */
fun startAndSignIn(): Int {
    val port = StubServer.start(0)
    pointAt(port)
    AccountManager.instance.run {
        loginState = LoginState.NONE
        account = "+86:13800000000"
        password = "chain2024"
        loginKeyService.value.load()
        until { loginState != LoginState.NONE }
    }
    return port
}

/** Copies what is printed to the console (the stand-in server's codes) into printed as well. */
fun teeConsole(console: PrintStream, printed: ByteArrayOutputStream) = System.setOut(PrintStream(object : OutputStream() {
    override fun write(b: Int) {
        printed.write(b)
        console.write(b)
    }
}, true))

/** Runs the main looper until done holds, for at most five seconds. */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }
