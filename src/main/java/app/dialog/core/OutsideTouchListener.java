/*
 * Callback that TouchDialog calls when a touch lands outside its decor view.
 */
package app.dialog.core;

public interface OutsideTouchListener {
    void onOutsideTouch();
}
