/*
 * Offers a static bindClick hook that takes a ViewClickListener together with the view it belongs
 * to.
 */
package app.ui.handler;

import android.view.View;

public final class ClickBinder {
    public static void bindClick(ViewClickListener listener, View view) {
    }
}
