/*
 * Abstract base that keeps final references to a circular progress bar, a directory layout, the
 * ivSsd image and three text views, along with the PlotConfigDiskUsageBean to show.
 * getProgressInfo returns the last bean stored, and the fields are set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.device.bean.PlotConfigDiskUsageBean;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Base for a circular disk usage view; subclasses bind mProgressInfo through setProgressInfo.
 */
public abstract class ProgressBinding extends ViewDataBinding  {

    public final CircularProgressBar progressBar;
    public final RelativeLayout directoryLayout;
    public final ImageView ivSsd;
    public final TextView totalSizeText;
    public final TextView tvPlotProcess;
    public final TextView percentText;
    /**
     * Null until a subclass's setProgressInfo stores a bean.
     */
    protected PlotConfigDiskUsageBean mProgressInfo;

    public PlotConfigDiskUsageBean getProgressInfo() {
        return mProgressInfo;
    }

    public abstract void setProgressInfo(PlotConfigDiskUsageBean progressInfo);

    /**
     * The parameters run tvPlotProcess, totalSizeText, percentText, unlike the field order, so
     * callers must pass the text views in this order.
     */
    public ProgressBinding(Object bindingComponent, View view, int localFieldCount, CircularProgressBar progressBar, RelativeLayout directoryLayout, ImageView ivSsd, TextView tvPlotProcess, TextView totalSizeText, TextView percentText) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = progressBar;
        this.directoryLayout = directoryLayout;
        this.ivSsd = ivSsd;
        this.tvPlotProcess = tvPlotProcess;
        this.totalSizeText = totalSizeText;
        this.percentText = percentText;
    }
}
