package app.dialog.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.handler.DelayedPoster;
import app.ui.handler.MainHandlerPoster;

/**
 * The dialog that hosts a sheet. Posts on the main thread with itself as the token.
 */
public class BaseDialog extends AppCompatDialog implements MainHandlerPoster {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean postDelayed(Runnable action, long delay) {
        return DelayedPoster.postDelayed(this, action, delay);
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
