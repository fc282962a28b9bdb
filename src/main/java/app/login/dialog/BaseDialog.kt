/*
 * Provides a bottom-sheet base that inflates a data-binding layout and shows it nearly full-screen
 * and already expanded. onCreate sets the style, and onCreateDialog inflates layoutId into
 * binding, applies any window animation and calls setupViews. onStart sizes the sheet after it
 * exists.
 */
package app.login.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R
import com.allatia.chain.chap.ChainApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseDialog<T : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Stays null until onCreateDialog inflates the layout, so subclasses read it with safe calls.
     */
    var binding: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, layoutId, null, false)
        dialog.setContentView(binding!!.root)
        // -1 means keep the theme's default window animation.
        if (getWindowAnimations() != -1) {
            dialog.window?.attributes?.windowAnimations = getWindowAnimations()
        }
        // Runs only after binding is set and shown as content, so subclasses wire listeners to
        // real views.
        setupViews()
        return dialog
    }

    abstract fun setupViews()

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onStart() {
        super.onStart()
        // The Material sheet container exists only once the dialog starts, which is why sizing
        // happens here; the !! throws if it is missing.
        val frameLayout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val layoutParams = frameLayout.layoutParams
        //弹窗高度为屏幕高度减去200像素，并直接展开
        layoutParams.height = getScreenSize(ChainApp.liveActivity[0])
            .second - 200
        val bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
        // Peek height equals the sheet height, e.g. a 2340-pixel-tall screen gives 2140 for both.
        bottomSheetBehavior.peekHeight = getScreenSize(ChainApp.liveActivity[0])
            .second - 200
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    //屏幕宽高（像素）
    private fun getScreenSize(activity: Activity): Pair<Int, Int> {
        val displayMetrics = activity.resources.displayMetrics
        return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    protected open fun getWindowAnimations(): Int {
        return -1
    }
}
