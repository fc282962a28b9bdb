/*
 * Adapts an AlertDialog.OnViewClickListener to View.OnClickListener by pairing it with the dialog
 * it was created for.
 */
package app.dialog.core;

import android.view.View;

public class ViewClickDelegate implements View.OnClickListener {
    public final AlertDialog.OnViewClickListener listener;
    public final AlertDialog dialog;

    public ViewClickDelegate(AlertDialog dialog, AlertDialog.OnViewClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Hands over both the clicked view and the captured dialog.
        listener.onClick(v, dialog);
    }
}
