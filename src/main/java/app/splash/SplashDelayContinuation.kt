package app.splash

import android.content.Intent
import com.allatia.chain.chap.MainActivity
import com.allatia.chain.chap.module.spl.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The splash screen's start-up coroutine: waits briefly, then opens the main screen and closes the
 * splash.
 */
class SplashDelayContinuation(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        withContext(Dispatchers.Main) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
