package app.dialog.core.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.core.base.BaseDialog;

/**
 * The dialog that shows a sheet, with the sheet's show, dismiss and key listeners and an optional
 * back-press listener.
 */
public class BottomSheetDialog extends BaseDialog {
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnKeyListener keyListener;
    private OnBackPressedListener backPressedListener;

    public BottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnShowListener(dialog -> {
            if (showListener != null) showListener.onShow(dialog);
        });
        setOnDismissListener(dialog -> {
            if (dismissListener != null) dismissListener.onDismiss(dialog);
        });
        setOnKeyListener((dialog, keyCode, event) -> keyListener != null && keyListener.onKey(dialog, keyCode, event));
    }

    /** A null listener leaves back presses to the dialog's own handling. */
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener == null || !backPressedListener.onBackPressed(this)) super.onBackPressed();
    }

    public interface OnBackPressedListener {
        /** True when the press is handled. */
        boolean onBackPressed(BottomSheetDialog dialog);
    }

    /**
     * Dismisses the dialog when its activity is destroyed, so that its window does not outlive it.
     */
    public static final class ActivityBinder implements DefaultLifecycleObserver {
        private final Dialog dialog;

        public ActivityBinder(Activity activity, Dialog dialog) {
            this.dialog = dialog;
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(this);
            }
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            dialog.dismiss();
        }
    }
}
