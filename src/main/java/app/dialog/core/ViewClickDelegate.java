package app.dialog.core;

import android.view.View;

public class ViewClickDelegate implements View.OnClickListener {
    public final AlertDialog.OnViewClickListener listener;

    public ViewClickDelegate(ViewFinder viewFinder, AlertDialog.OnViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes AlertDialog.current, the last dialog built, not necessarily this view's dialog.
        listener.onClick(v, AlertDialog.current);
    }
}
