/*
 * Abstract binding base for the device manager screen. It holds sixteen views: the plot config
 * blocks, the cache and target directory lists, the draw-size row, the advanced-settings toggle,
 * the refresh layout and the action button. A concrete subclass resolves the views from the
 * inflated layout and hands them to the constructor, which stores each one in a final field. No
 * data variables are declared, so callers work with the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.allatia.chain.chap.module.devicedetail.view.PConfigSettingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the device detail views; each subclass decides which views slot fills each argument.
 */
public abstract class ActivityDeviceManagerBinding extends ViewDataBinding  {

    public final LinearLayout plotConfigLayout;
    /**
     * Filled from the btnSendPlotConfig parameter, so search by that parameter name when tracing
     * where the button comes from.
     */
    public final QMUIRoundButton actionButton;
    public final LinearLayout cacheDirectoriesLayout;
    /**
     * Directory lists are paired with their wrapping layouts: cacheDirectoriesLayout with
     * cacheDirectoryRecycle, and targetDirectoriesLayout with targetDirectoryRecycle.
     */
    public final RecyclerView cacheDirectoryRecycle;
    public final LinearLayout layoutAdvancedSetting;
    public final RecyclerView targetDirectoryRecycle;
    public final NavigationBar navBar;
    public final LinearLayout drawSizeLayout;
    public final LinearLayout targetDirectoriesLayout;
    public final TextView tvDrawSize;
    public final SmartRefreshLayout refreshLayout;
    /**
     * These four fields are declared in a different order from the constructor parameters
     * (buckets, interval, memory, threads), so match them by name, not by position.
     */
    public final PConfigSettingView pcBuckets;
    public final PConfigSettingView pcMemory;
    public final PConfigSettingView pcInterval;
    public final PConfigSettingView pcThreads;
    /**
     * Taken from the first view parameter, although it is the last field declared.
     */
    public final TextView actionHideAdvanced;

    /**
     * Arguments are positional, so any reorder has to be made in every subclass call too.
     */
    public ActivityDeviceManagerBinding(Object bindingComponent, View view, int localFieldCount, TextView actionHideAdvanced, QMUIRoundButton btnSendPlotConfig, LinearLayout cacheDirectoriesLayout, RecyclerView cacheDirectoryRecycle, LinearLayout drawSizeLayout, CardView finalDirectory, LinearLayout layoutAdvancedSetting, NavigationBar navBar, CardView pConfig, PConfigSettingView pcBuckets, PConfigSettingView pcInterval, PConfigSettingView pcMemory, PConfigSettingView pcThreads, LinearLayout plotConfigLayout, SmartRefreshLayout refreshLayout, LinearLayout targetDirectoriesLayout, RecyclerView targetDirectoryRecycle, CardView tempDirectory, TextView tvDrawSize) {
        // localFieldCount goes straight to ViewDataBinding; the shown subclass passes 0 because it
        // observes no fields.
        super(bindingComponent, view, localFieldCount);
        this.actionHideAdvanced = actionHideAdvanced;
        this.actionButton = btnSendPlotConfig;
        this.cacheDirectoriesLayout = cacheDirectoriesLayout;
        this.cacheDirectoryRecycle = cacheDirectoryRecycle;
        this.drawSizeLayout = drawSizeLayout;
        this.layoutAdvancedSetting = layoutAdvancedSetting;
        this.navBar = navBar;
        this.pcBuckets = pcBuckets;
        this.pcInterval = pcInterval;
        this.pcMemory = pcMemory;
        this.pcThreads = pcThreads;
        this.plotConfigLayout = plotConfigLayout;
        this.refreshLayout = refreshLayout;
        this.targetDirectoriesLayout = targetDirectoriesLayout;
        this.targetDirectoryRecycle = targetDirectoryRecycle;
        // Every field is final, so these views can't be swapped after construction.
        this.tvDrawSize = tvDrawSize;
    }
}
