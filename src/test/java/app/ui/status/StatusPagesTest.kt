/*
 * Binds a TextView through LoadingHelper and switches its status layer through the loading, empty
 * and error pages. For each page the test checks that the right string shows, and it checks that
 * clicking a page calls the retry listener. showContent then hides the layer, so the bound view is
 * visible again.
 */
package app.ui.status

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.statusview.callback.ClickListener
import com.allatia.chain.library.loading.LoadingHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusPagesTest {

    @Test
    fun pagesShowOverTheViewAndRetryOnClick() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = TextView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(content) })
        var retries = 0
        val handle = LoadingHelper.getInstance().bind(content, object : ClickListener {
            override fun onClick(view: View) { retries++ }
        })
        val switcher = handle.switcher
        lateinit var shown: View
        for ((page, text) in listOf(LoadingStatusLayout::class.java to R.string.loading,
                EmptyStatusLayout::class.java to R.string.status_empty, ErrorStatusLayout::class.java to R.string.status_error)) {
            switcher.show(page)
            // Exactly one switcher child is visible after show: the page just chosen.
            shown = (0 until switcher.childCount).map(switcher::getChildAt).single { it.visibility == View.VISIBLE }
            // The page is either a TextView itself or a group whose second child is the label.
            val label = shown as? TextView ?: (shown as ViewGroup).getChildAt(1) as TextView
            assertEquals(activity.getString(text), label.text)
        }
        // The last page shown is the error page, and its click reaches the listener once.
        shown.performClick()
        assertEquals(1, retries)
        handle.showContent()
        assertEquals(View.VISIBLE, content.visibility)
    }
}
