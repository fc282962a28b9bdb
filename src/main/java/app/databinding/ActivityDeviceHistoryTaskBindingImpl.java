/*
 * Binds a DeviceHistoryTaskSumInfoBean summary to two text views: a total count, and an average
 * time written as days, hours and minutes. setGroupInfo stores the bean in the inherited groupInfo
 * field, sets dirty bit 1 and requests a rebind. The constructor sets bit 2 so that the first pass
 * always runs. executeBindings takes and clears the bits under the lock, then formats both strings
 * and writes the two views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.device.bean.DeviceHistoryTaskSumInfoBean;
import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import common.ui.binding.adapter.BindingAdapters;

public class ActivityDeviceHistoryTaskBindingImpl extends ActivityDeviceHistoryTaskBinding  {

    /**
     * Gives slots 3 to 6 by view id. Slots 0 to 2 have no entry here and are matched by their
     * binding tags.
     */
    public static final SparseIntArray viewIdIndex;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView totalView;
    public final AppCompatTextView avgTimeView;
    /**
     * Bit 1 marks a new groupInfo and bit 2 forces the first full bind. Zero means the views are
     * current.
     */
    public long dirtyFlags;

    public ActivityDeviceHistoryTaskBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 root, 1 totalView, 2 avgTimeView, 3 to 6 the views handed to ActivityDeviceHistoryTaskBinding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, viewIdIndex));
    }

    public ActivityDeviceHistoryTaskBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts follow the parent constructor's parameter order, not slot order: the list from
        // slot 6, the navigation bar from 3, the refresh layout from 5 and the LinearLayout from
        // 4.
        super(bindingComponent, view, 0, (RecyclerView) views[6], (NavigationBar) views[3], (SmartRefreshLayout) views[5], (LinearLayout) views[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.totalView = (AppCompatTextView) views[1];
        this.totalView.setTag(null);
        this.avgTimeView = (AppCompatTextView) views[2];
        this.avgTimeView.setTag(null);
        // Storing the binding under R.id.dataBinding lets code holding the root view get back to
        // this instance.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 alone already passes the mask of 3, so the views are filled once even before
            // setGroupInfo is called.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a setter that runs during a pass
            // sets a fresh bit and gets its own pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceHistoryTaskSumInfoBean info = this.groupInfo;

        String totalText = null;
        long changed = flags & 3;
        String durationText = null;
        // A null bean leaves both strings null, so both views are cleared.
        if (changed != 0 && info != null) {
            totalText = String.valueOf(info.getTotal());
            // Average time in seconds, shown as days and hours, hours and minutes, or minutes
            long seconds = (long) info.getAvgTime();
            long days = seconds / 86400;
            long hours = (seconds % 86400) / 3600;
            // Minutes are set first and replaced when days exist. 7380 seconds gives 0 days, 2
            // hours and 3 minutes, so 2小时3分. 90061 seconds gives 1天1小时, with the minute dropped.
            durationText = ((seconds % 3600) / 60) + "分";
            if (days > 0) {
                durationText = days + "天" + hours + "小时";
            } else if (hours > 0) {
                durationText = hours + "小时" + durationText;
            }
        }
        if (changed != 0) {
            BindingAdapters.setText(this.totalView, totalText);
            BindingAdapters.setText(this.avgTimeView, durationText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setGroupInfo(DeviceHistoryTaskSumInfoBean sumInfo) {
        // The bean is stored before the bit is set, so the scheduled pass reads the new value.
        this.groupInfo = sumInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row fold into one pass.
        requestRebind();
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.navigation, 3);
        viewIdIndex.put(R.id.top_layout, 4);
        viewIdIndex.put(R.id.refreshLayout, 5);
        viewIdIndex.put(R.id.device_task_recycle, 6);
    }
}
