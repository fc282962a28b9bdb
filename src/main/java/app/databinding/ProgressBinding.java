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
    public final RelativeLayout rootLayout;
    public final ImageView ivSsd;
    public final TextView totalSizeText;
    public final TextView tvPlotProcess;
    public final TextView percentText;
    protected PlotConfigDiskUsageBean mProgressInfo;

    public PlotConfigDiskUsageBean getProgressInfo() {
        return mProgressInfo;
    }

    public abstract void setProgressInfo(PlotConfigDiskUsageBean progressInfo);

    /**
     * Parameter names differ from the fields they fill: ivIcon goes to ivSsd, tvProgress1 to
     * tvPlotProcess, txtTitle to totalSizeText and tvProgress to percentText.
     */
    public ProgressBinding(Object bindingComponent, View view, int localFieldCount, CircularProgressBar pbProgress, RelativeLayout progressLayout, ImageView ivIcon, TextView tvProgress1, TextView txtTitle, TextView tvProgress) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = pbProgress;
        this.rootLayout = progressLayout;
        this.ivSsd = ivIcon;
        this.tvPlotProcess = tvProgress1;
        this.totalSizeText = txtTitle;
        this.percentText = tvProgress;
    }
}
