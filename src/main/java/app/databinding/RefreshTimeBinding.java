/*
 * Shows a DeviceTaskNumBean as three texts: the concurrent count, the finished count and the time
 * since boot. setTaskBean stores the bean in the inherited taskBean field, sets bit 2 and requests
 * a rebind. The constructor sets bit 4 so that the first pass runs. executeBindings takes and
 * clears the bits under the lock. When either bit is set, it writes all three views, measuring
 * uptime against the clock at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.device.bean.DeviceTaskNumBean;
import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.grantland.widget.AutofitTextView;
import androidx.databinding.DataBindingComponent;
import common.ui.binding.adapter.BindingAdapters;

public class RefreshTimeBinding extends RefreshListBinding  {

    /**
     * Ids cover slots 4 to 7. Slots 0 to 3, the root and the three text views, are found by
     * binding tag.
     */
    public static final SparseIntArray viewIdIndex;
    public final ConstraintLayout rootLayout;
    public final AutofitTextView tvUptime;
    public final AppCompatTextView tvConcurrentCount;
    public final AppCompatTextView tvFinishedCount;
    /**
     * Bit 2 means a new task and bit 4 the first bind. executeBindings masks with 6, so bit 1
     * plays no part.
     */
    public long dirtyFlags;

    public RefreshTimeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, viewIdIndex));
    }

    private RefreshTimeBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts follow RefreshListBinding's parameter order: the list from slot 7, the
        // navigation bar from 4, the refresh layout from 6 and the LinearLayout from 5.
        super(bindingComponent, view, 0, (RecyclerView) views[7], (NavigationBar) views[4], (SmartRefreshLayout) views[6], (LinearLayout) views[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvConcurrentCount = (AppCompatTextView) views[1];
        this.tvConcurrentCount.setTag(null);
        this.tvFinishedCount = (AppCompatTextView) views[2];
        this.tvFinishedCount.setTag(null);
        this.tvUptime = (AutofitTextView) views[3];
        this.tvUptime.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceTaskNumBean task = this.taskBean;

        String concurrentText = null;
        long changed = flags & 6;
        String finishedText;
        String uptimeText;
        if (changed != 0 && task != null) {
            finishedText = String.valueOf(task.getFinishedCount());
            // A boot time of zero or less shows 0 instead of an uptime measured from the epoch.
            if (task.getBootTime() <= 0) {
                uptimeText = "0";
            } else {
                // Seconds since boot, shown as days and hours, hours and minutes, or minutes
                long seconds = (System.currentTimeMillis() / 1000) - task.getBootTime();
                // Uptime is fixed when this pass runs and changes only on a later pass. 93780
                // seconds gives 1 day and 2 hours, so 1天2小时 with the minutes dropped. 3720 seconds
                // gives 1小时2分.
                long days = seconds / 86400;
                long hours = (seconds % 86400) / 3600;
                long minutes = (seconds % 3600) / 60;
                uptimeText = days > 0 ? days + "天" + hours + "小时"
                        : hours > 0 ? hours + "小时" + minutes + "分" : minutes + "分";
            }
            concurrentText = String.valueOf(task.getConcurrentCount());
        } else {
            // With no task, all three texts stay null, so the views are cleared.
            finishedText = null;
            uptimeText = null;
        }
        if (changed != 0) {
            BindingAdapters.setText(this.tvConcurrentCount, concurrentText);
            BindingAdapters.setText(this.tvFinishedCount, finishedText);
            BindingAdapters.setText(this.tvUptime, uptimeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setTaskBean(DeviceTaskNumBean task) {
        // The bean is stored before the bit is set, so the scheduled pass reads the new bean.
        this.taskBean = task;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.navigation, 4);
        viewIdIndex.put(R.id.top_layout, 5);
        viewIdIndex.put(R.id.refreshLayout, 6);
        viewIdIndex.put(R.id.device_task_recycle, 7);
    }
}
