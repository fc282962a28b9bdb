/*
 * Binds a finished task record, a DeviceHistoryTaskBean, to a card. setItem stores the bean, sets
 * dirty bit 0 and requests a rebind. executeBindings builds the task id line, the start and
 * complete time lines, a duration text and a status background. Both times are read as seconds and
 * formatted as year-month-day hours:minutes; the duration is their difference, split into days,
 * hours and minutes. The success flag chooses between two drawables for the status view. The
 * constructor passes no id table to mapBindings, so it locates only the root and the four bound
 * views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.library.R;

import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.device.bean.DeviceHistoryTaskBean;

public class RecordCardBinding extends RecordItemBinding  {
    // Bit 0: item changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;
    @NonNull
    public final TextView completeTimeView;
    @NonNull
    public final TextView startTimeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView taskIdView;

    @Override
    public void executeBindings() {
        long flags;
        // Reads and clears the bits together under the lock, so a setItem call during the bind
        // schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceHistoryTaskBean task = this.item;
        // Either dirty bit forces every value to be recomputed and every view written.
        long itemChanged = flags & 0x3L;
        String taskIdText = null;
        Drawable statusBackground;
        String startTimeText;
        String completeTimeText;
        String durationText;
        if (itemChanged != 0L) {
            String taskId;
            boolean success;
            String completeTimeFormatted;
            String startTimeFormatted;
            if (task != null) {
                long completeTime = task.getCompleteTime();
                long millisPerSecond = 1000;
                // Times are stored in seconds and Date needs milliseconds, so 1700 seconds becomes
                // 1,700,000 ms.
                Date completeDate = new Date(completeTime * millisPerSecond);
                String completeFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(completeDate);
                completeTimeFormatted = completeFormatted == null ? "" : completeFormatted;
                success = task.getSuccess();
                // The duration is complete time minus start time, in seconds. Example: 7260 gives
                // 0 days, 2 hours and 1 minute, shown as hours then minutes; 86400 gives 1 day and
                // 0 hours. If the complete time comes first, the difference is negative: -100
                // gives 0 days, 0 hours and -100 / 60 = -1 minute.
                long duration = task.getCompleteTime() - task.getStartTime();
                long days = duration / 86400;
                long hours = duration % 86400 / 3600;
                long minutes = duration % 3600 / 60;
                // Shown as days+hours, hours+minutes or minutes only
                durationText = days > 0L ? days + "\u5929" + hours + "\u5c0f\u65f6"
                        : hours > 0L ? hours + "\u5c0f\u65f6" + minutes + "\u5206" : minutes + "\u5206";
                taskId = task.getTaskId();
                long startTime = task.getStartTime();
                Date startDate = new Date(startTime * millisPerSecond);
                String startFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDate);
                startTimeFormatted = startFormatted == null ? "" : startFormatted;
            } else {
                // A null item leaves every formatted value null and takes the failure branch for
                // the status.
                completeTimeFormatted = null;
                startTimeFormatted = null;
                durationText = null;
                taskId = null;
                success = false;
            }
            if (itemChanged != 0L) {
                // Records the chosen status in the local copy of the flags, bit 3 for success and
                // bit 2 for failure; the write test below checks only bits 0 and 1.
                flags |= success ? 0x8L : 0x4L;
            }
            // These lookups also run for a null item, passing null as the format argument.
            completeTimeText = completeTimeView.getResources().getString(R.string.device_task_complete_time, completeTimeFormatted);
            // AppCompatResources loads the drawable through the status view's context: the success
            // background when getSuccess is true, otherwise the failure one.
            statusBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusView.getContext(), success ? R.drawable.task_state_success_bg : R.drawable.task_state_fail_bg);
            taskIdText = taskIdView.getResources().getString(R.string.device_task_id, taskId);
            startTimeText = startTimeView.getResources().getString(R.string.device_task_start_time, startTimeFormatted);
        } else {
            startTimeText = null;
            completeTimeText = null;
            durationText = null;
            statusBackground = null;
        }
        // Only the low two bits decide the write, so the views are left alone when nothing
        // changed.
        if ((flags & 0x3L) != 0L) {
            common.ui.binding.adapter.BindingAdapters.setText(taskIdView, taskIdText);
            common.ui.binding.adapter.BindingAdapters.setText(startTimeView, startTimeText);
            common.ui.binding.adapter.BindingAdapters.setText(completeTimeView, completeTimeText);
            statusView.setBackground(statusBackground);
            // The status view shows the duration text on top of the chosen background.
            common.ui.binding.adapter.BindingAdapters.setText(statusView, durationText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setItem(@Nullable DeviceHistoryTaskBean Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /**
     * Slots 0 to 4 of the five-element array are read by index. Tags are cleared on every view
     * written here, and root carries this binding under R.id.dataBinding.
     */
    public RecordCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The super call must come first, so the views are resolved after it, and the null id
        // table adds no id-based slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.completeTimeView = (TextView) bindings[3];
        this.completeTimeView.setTag(null);
        this.startTimeView = (TextView) bindings[2];
        this.startTimeView.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.taskIdView = (TextView) bindings[1];
        this.taskIdView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 requests the first full bind even if setItem has not been called.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
