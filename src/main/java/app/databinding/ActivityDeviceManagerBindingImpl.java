/*
 * Wraps a twenty-slot layout of lists, cards, setting views and a send button; it only hands these
 * views out and never fills them from data. The public constructor maps the views once through
 * viewIdIndex. The private constructor passes them to ActivityDeviceManagerBinding and keeps the
 * root. The dirty flag exists only so that the first rebind runs and then clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.allatia.chain.chap.module.devicedetail.view.PConfigSettingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Layout with no bound variables; its views are reached through rootLayout and the
 * ActivityDeviceManagerBinding fields.
 */
public class ActivityDeviceManagerBindingImpl extends ActivityDeviceManagerBinding  {

    /**
     * Ids fill slots 1 to 19. Slot 0, the root, has no entry and is found by its binding tag.
     */
    public static final SparseIntArray viewIdIndex;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ActivityDeviceManagerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count of 20 must cover the highest slot in viewIdIndex, 19, plus the root in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, viewIdIndex));
    }

    private ActivityDeviceManagerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot numbers here must agree with viewIdIndex below. For example, slot 14 becomes
        // actionHideAdvanced, slot 12 tvDrawSize and slot 1 navBar.
        super(bindingComponent, view, 0, (TextView) views[14], (QMUIRoundButton) views[19], (LinearLayout) views[5], (RecyclerView) views[6], (LinearLayout) views[11], (CardView) views[7], (LinearLayout) views[15], (NavigationBar) views[1], (CardView) views[10], (PConfigSettingView) views[18], (PConfigSettingView) views[13], (PConfigSettingView) views[16], (PConfigSettingView) views[17], (LinearLayout) views[2], (SmartRefreshLayout) views[3], (LinearLayout) views[8], (RecyclerView) views[9], (CardView) views[4], (TextView) views[12]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One bit is enough because nothing is bound. It only keeps hasPendingBindings true
            // until the first pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is no data to write, so a pass only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and false after that,
        // since no setter sets a bit again.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.navigation, 1);
        viewIdIndex.put(R.id.plot_config_layout, 2);
        viewIdIndex.put(R.id.refreshLayout, 3);
        viewIdIndex.put(R.id.temp_directory, 4);
        viewIdIndex.put(R.id.cache_directories_layout, 5);
        viewIdIndex.put(R.id.cache_directory_recycle, 6);
        viewIdIndex.put(R.id.final_directory, 7);
        viewIdIndex.put(R.id.target_directories_layout, 8);
        viewIdIndex.put(R.id.target_directory_recycle, 9);
        viewIdIndex.put(R.id.p_config, 10);
        viewIdIndex.put(R.id.draw_size_layout, 11);
        viewIdIndex.put(R.id.tv_draw_size, 12);
        viewIdIndex.put(R.id.pc_interval, 13);
        viewIdIndex.put(R.id.action_hide_advanced, 14);
        viewIdIndex.put(R.id.layout_advanced_setting, 15);
        viewIdIndex.put(R.id.pc_memory, 16);
        viewIdIndex.put(R.id.pc_threads, 17);
        viewIdIndex.put(R.id.pc_buckets, 18);
        viewIdIndex.put(R.id.btn_send_plot_config, 19);
    }

}
