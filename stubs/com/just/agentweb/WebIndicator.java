// Stand-in for AgentWeb's progress indicator: a thin horizontal progress line, hidden once a page is loaded.
package com.just.agentweb;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class WebIndicator extends ProgressBar {

    public WebIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setVisibility(View.GONE);
    }

    /** Shows the line from the start of a load. */
    public void show() {
        setProgress(0);
        setVisibility(View.VISIBLE);
    }

    public void setProgressValue(int progress) {
        setProgress(progress);
        setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
