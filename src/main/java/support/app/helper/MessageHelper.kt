package support.app.helper

import android.content.Context
import android.widget.Toast

/**
 * The app's toast helper: shows a short message, nothing without a context.
 */
object MessageHelper {
    @JvmStatic
    fun showMessage(context: Context?, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
