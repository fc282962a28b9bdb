/*
 * Dialog base that catches exceptions thrown by show and dismiss. It reports touches outside its
 * window to an optional OutsideTouchListener before normal touch handling runs.
 */
package app.dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class TouchDialog extends Dialog {

    public OutsideTouchListener touchListener;

    public TouchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is caught and dropped, so callers do not see it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to the window; with slop 16 and a 600-pixel-wide decor, x = 617
        // counts as outside while x = 610 does not. super.onTouchEvent still runs afterwards, so
        // the default outside-cancel handling keeps working.
        final Context context = getContext();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decor = getWindow().getDecorView();
        boolean isOutSide = (x < -slop) || (y < -slop)
                || (x > (decor.getWidth() + slop))
                || (y > (decor.getHeight() + slop));
        if (isOutSide) {
            if (touchListener != null) {
                touchListener.onOutsideTouch();
            }
        }
        return super.onTouchEvent(event);
    }
}
