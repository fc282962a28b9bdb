package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.NetworkPrefs
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Points the app at the stand-in server on this port. */
fun pointAt(port: Int) =
    NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()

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
