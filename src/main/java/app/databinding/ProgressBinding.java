package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.device.bean.PlotConfigDiskUsageBean;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Base for a circular disk usage view; subclasses bind diskUsage through setProgress.
 */
public abstract class ProgressBinding extends ViewDataBinding  {

    public final CircularProgressBar pbProgress;
    public final RelativeLayout progressLayout;
    public final ImageView progressUIcon;
    public final TextView progressUNum;
    public final TextView progressUText;
    public final TextView progressUnit;
    public PlotConfigDiskUsageBean diskUsage;

    public abstract void setProgress(PlotConfigDiskUsageBean PlotConfigDiskUsageBean);

    /**
     * Parameter names differ from the fields they fill: ivIcon goes to progressUIcon, tvProgress1
     * to progressUText, txtTitle to progressUNum and tvProgress to progressUnit.
     */
    public ProgressBinding(Object bindingComponent, View view, int localFieldCount, CircularProgressBar pbProgress, RelativeLayout progressLayout, ImageView ivIcon, TextView tvProgress1, TextView txtTitle, TextView tvProgress) {
        super(bindingComponent, view, localFieldCount);
        this.pbProgress = pbProgress;
        this.progressLayout = progressLayout;
        this.progressUIcon = ivIcon;
        this.progressUText = tvProgress1;
        this.progressUNum = txtTitle;
        this.progressUnit = tvProgress;
    }
}
