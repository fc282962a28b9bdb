/*
 * Binds a DeviceTaskBean to a task progress card. setProgressInfo stores the bean, sets dirty bit
 * 0 and requests a rebind. executeBindings turns the bean into four strings: the task id line, a
 * percentage, the start time line and an elapsed-time text, and writes them to four text views.
 * The start time is read in seconds and formatted as year-month-day hours:minutes; the elapsed
 * time is split into days, hours and minutes. The constructors resolve the card and its views
 * through mapBindings and request a first full bind through bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.library.R;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.device.bean.DeviceTaskBean;

public class ProgressCardBinding extends ProgressItemBinding  {
    /**
     * Slots 5 to 7 are found by id. Slots 1 to 4 are the bound text views and slot 0 is the card.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.task_info_layout, 5);
        sparseIds.put(R.id.task_progress, 6);
        sparseIds.put(R.id.task_time_layout, 7);
    }

    // Bit 0: progress info changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;
    @NonNull
    public final TextView startTimeView;
    @NonNull
    public final TextView percentView;
    @NonNull
    public final TextView useTimeView;
    @NonNull
    public final TextView titleView;

    @Override
    public void executeBindings() {
        long flags;
        // Reads and clears the bits together under the lock, so an update arriving during the bind
        // sets a fresh bit and schedules another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceTaskBean progressInfo = this.progressInfo;
        // Either bit 0 or bit 1 leads to a full recompute; with neither set, no view is written.
        long infoChanged = flags & 0x3L;
        String startTimeText = null;
        String titleText = null;
        String percentText;
        String detailText;
        String useTimeText;
        if (infoChanged != 0L) {
            String taskId;
            if (progressInfo != null) {
                long startTime = progressInfo.getStartTime();
                // getStartTime is treated as seconds, so it is multiplied by 1000 because Date
                // takes milliseconds.
                Date startDate = new Date(startTime * 1000);
                // A new SimpleDateFormat is built on each bind and uses the default locale and
                // time zone.
                startTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDate);
                if (startTimeText == null) {
                    startTimeText = "";
                }
                taskId = progressInfo.getTaskId();
                long useTime = progressInfo.getUseTime();
                // Example: a useTime of 90061 gives 1 day, 3661 / 3600 = 1 hour and 61 / 60 = 1
                // minute, shown as days then hours. A useTime of 3700 gives 0 days, 1 hour and 1
                // minute, shown as hours then minutes. A useTime of 59 gives 0 minutes.
                long days = useTime / 86400;
                long hours = useTime % 86400 / 3600;
                long minutes = useTime % 3600 / 60;
                // Shown as days+hours, hours+minutes or minutes only
                useTimeText = days > 0L ? days + "\u5929" + hours + "\u5c0f\u65f6"
                        : hours > 0L ? hours + "\u5c0f\u65f6" + minutes + "\u5206" : minutes + "\u5206";
                // The percentage text comes from formatPercent, called with the task progress and
                // 2 as arguments.
                percentText = app.util.FormatsKt.formatPercent(progressInfo.getTaskProgress(), 2);
            } else {
                useTimeText = null;
                percentText = null;
                taskId = null;
            }
            // These lookups also run for a null bean, in which case the resource strings receive
            // null as their format argument for the start time and task id.
            detailText = startTimeView.getResources().getString(R.string.device_task_start_time, startTimeText);
            titleText = titleView.getResources().getString(R.string.device_task_id, taskId);
        } else {
            detailText = null;
            percentText = null;
            useTimeText = null;
        }
        // Same test as above, so all four views are updated together or not at all.
        if (infoChanged != 0L) {
            common.ui.binding.adapter.BindingAdapters.setText(titleView, titleText);
            common.ui.binding.adapter.BindingAdapters.setText(percentView, percentText);
            common.ui.binding.adapter.BindingAdapters.setText(startTimeView, detailText);
            common.ui.binding.adapter.BindingAdapters.setText(useTimeView, useTimeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setProgressInfo(@Nullable DeviceTaskBean ProgressInfo) {
        this.progressInfo = ProgressInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    public ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, numbered 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sparseIds));
    }

    private ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (TextRoundCornerProgressBar) bindings[6], (LinearLayout) bindings[7]);
        // The card and the four text views are bound here, and each has the tag cleared that
        // mapBindings used to find it.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.startTimeView = (TextView) bindings[3];
        this.startTimeView.setTag(null);
        this.percentView = (TextView) bindings[2];
        this.percentView.setTag(null);
        this.useTimeView = (TextView) bindings[4];
        this.useTimeView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 requests the first full bind whether or not a bean has been set.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
