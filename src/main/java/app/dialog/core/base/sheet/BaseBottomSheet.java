package app.dialog.core.base.sheet;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allatia.chain.chap.base.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.core.base.BaseDialog;
import app.ui.handler.AnimStyleIds;

/**
 * A content view shown in a BaseDialog (the host), which show() builds the first time, placed by
 * gravity with the sheet's width, height and window animation.
 */
public abstract class BaseBottomSheet<B extends BaseBottomSheet<?>> implements View.OnClickListener {
    public final Context context;
    public View contentView;
    public BaseDialog host;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 means unset; show() then centres the sheet.
     */
    public int gravity = 0;
    /**
     * -1 means unset; show() then picks the animation of the gravity's edge.
     */
    public int animStyle = -1;
    public int themeResId = R.style.alert_dialog;
    public final List<PendingLayoutAction> pendingActions = new ArrayList<>();

    public BaseBottomSheet(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDialog() {
        return host != null;
    }

    public boolean isShowing() {
        return host != null && host.isShowing();
    }

    public boolean isReady() {
        return isShowing();
    }

    public BaseBottomSheet applyGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void dismiss() {
        if (host != null) host.dismiss();
    }

    /**
     * Builds the host on the first call, then shows it unless it is on screen. Nothing is shown
     * when the context is not a live activity.
     */
    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Nothing is shown when the sheet has no activity, or its activity is
        // finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // The dialog is built only when the sheet is not yet created. A missing
        // content view throws IllegalArgumentException.
        if (host == null) {
            if (contentView == null) throw new IllegalArgumentException("are you ok?");
            // Gravity 0 counts as unset and falls back to CENTER. CENTER matches
            // none of the four edges, so animStyle stays -1.
            if (gravity == 0) gravity = Gravity.CENTER;
            // Pick the window animation from the gravity when none was set
            if (animStyle == -1) {
                switch (gravity) {
                    case Gravity.LEFT: animStyle = AnimStyleIds.leftAnimStyle; break;
                    case Gravity.RIGHT: animStyle = AnimStyleIds.rightAnimStyle; break;
                    case Gravity.TOP: animStyle = AnimStyleIds.topAnimStyle; break;
                    case Gravity.BOTTOM: animStyle = AnimStyleIds.bottomAnimStyle; break;
                    default: break;
                }
            }
            host = new BaseDialog(context, themeResId);
            host.setContentView(contentView);
            // The sheet can be dismissed with back or by touching outside it.
            host.setCancelable(true);
            host.setCanceledOnTouchOutside(true);
            Window window = host.getWindow();
            if (window != null) {
                // Offsets are reset to 0, so placement depends only on gravity,
                // width and height. The content behind is dimmed to half.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = width;
                attributes.height = height;
                attributes.gravity = gravity;
                attributes.x = 0;
                attributes.y = 0;
                attributes.windowAnimations = animStyle;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
                // The edited attributes only take effect once they are assigned
                // back to the window.
                window.setAttributes(attributes);
            }
            new BaseDialog.ActivityBinder(activity, host);
        }
        // Show is skipped when the dialog is already on screen.
        if (!host.isShowing()) host.show();
        for (PendingLayoutAction action : pendingActions) host.postDelayed(action, 0);
        pendingActions.clear();
    }
}
