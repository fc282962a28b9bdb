package com.allatia.chain.chap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.prefs.NetworkPrefs
import com.allatia.chain.chap.module.spl.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The README's start command (run only when named with -Dtest=StartScreen): starts the stand-in
 * server on 127.0.0.1, launches the launcher activity, lets it move on, and writes what the screen
 * shows to screen.png in the build directory (target/screen.png by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        val port = StubServer.start(0)
        try {
            NetworkPrefs().prefs.edit().putString(NetworkPrefs.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            var end = System.currentTimeMillis() + 5000
            while (!splash.isFinishing && System.currentTimeMillis() < end) idle()
            val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            end = System.currentTimeMillis() + 2000
            while (System.currentTimeMillis() < end) idle()
            val view = screen.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Into the build directory (target/ by default), where the build put the resources.
            val config = Properties().apply { load(ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) }
            val file = File(File(config.getProperty("android_resource_apk")).parentFile, "screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${file.canonicalPath}")
        } finally {
            StubServer.stop()
        }
    }

    private fun idle() {
        // Moves the looper's clock on too, so that frames (layout, drawing) run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}
