/*
 * Base binding for a task progress item that exposes its progress bar and carries one
 * DeviceTaskBean. setProgressInfo is left to a subclass such as ProgressCardBinding, which assigns
 * progressInfo and schedules a rebind. getProgressInfo returns the last assigned bean, or null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;

import app.device.bean.DeviceTaskBean;

public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final TextRoundCornerProgressBar taskProgress;

    public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout percentLayout, TextRoundCornerProgressBar taskProgress, LinearLayout statusLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskProgress = taskProgress;
    }

    public abstract void setProgressInfo(DeviceTaskBean progressInfo);

    protected DeviceTaskBean progressInfo;

    public DeviceTaskBean getProgressInfo() {
        return progressInfo;
    }
}
