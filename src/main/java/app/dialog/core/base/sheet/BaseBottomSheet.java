package app.dialog.core.base.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.allatia.chain.chap.base.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.core.base.BaseDialog;

/**
 * A content view shown in a BaseDialog (the host), placed by gravity with the sheet's width,
 * height and window animation.
 */
public abstract class BaseBottomSheet<B extends BaseBottomSheet<?>> implements View.OnClickListener {
    public final Context context;
    public View contentView;
    public BaseDialog host;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 means unset; the sheet is then centred.
     */
    public int gravity = 0;
    /**
     * -1 means unset; the animation of the gravity's edge is then picked.
     */
    public int animStyle = -1;
    public int themeResId = R.style.alert_dialog;
    public final List<PendingLayoutAction> pendingActions = new ArrayList<>();
    /**
     * Handed to the host when it is built; by default it runs the layout steps asked for while
     * the sheet was not on screen.
     */
    public DialogInterface.OnShowListener showListener = dialog -> {
        for (PendingLayoutAction action : pendingActions) host.postDelayed(action, 0);
        pendingActions.clear();
    };
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnKeyListener keyListener;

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

    /** The activity the sheet is shown over; null when its context is none. */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean isCreated() {
        return host != null;
    }

    public BaseDialog getDialog() {
        return host;
    }

    public void setDialog(BaseDialog dialog) {
        host = dialog;
    }
}
