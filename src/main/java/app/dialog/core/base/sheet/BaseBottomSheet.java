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
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (host == null) {
            if (contentView == null) throw new IllegalArgumentException("are you ok?");
            if (gravity == 0) gravity = Gravity.CENTER;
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
            host.setCancelable(true);
            host.setCanceledOnTouchOutside(true);
            Window window = host.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = width;
                attributes.height = height;
                attributes.gravity = gravity;
                attributes.x = 0;
                attributes.y = 0;
                attributes.windowAnimations = animStyle;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
                window.setAttributes(attributes);
            }
            new BaseDialog.ActivityBinder(activity, host);
        }
        if (!host.isShowing()) host.show();
        for (PendingLayoutAction action : pendingActions) host.postDelayed(action, 0);
        pendingActions.clear();
    }
}
