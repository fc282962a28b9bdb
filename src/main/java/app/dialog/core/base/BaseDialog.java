package app.dialog.core.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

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
}
