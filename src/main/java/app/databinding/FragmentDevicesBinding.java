/*
 * Holds direct references to the devices screen's views so callers can reach them without lookups.
 * FragmentDevicesBindingImpl finds each view through mapBindings and passes them to the
 * constructor. The constructor hands the binding component and root to ViewDataBinding before
 * storing anything, and the final fields are never reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.allatia.chain.chap.customview.indexbar.widget.IndexBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentDevicesBinding extends ViewDataBinding {
    /**
     * bannerTop and banner share the type Banner, so swapping their constructor arguments compiles
     * but binds each field to the other view.
     */
    public final Banner bannerTop;

    public final Banner banner;

    public final FrameLayout contentFrame;

    public final NavigationBar deviceNavBar;

    public final RecyclerView deviceRecycleView;

    public final LinearLayout layoutAnno;

    public final SmartRefreshLayout refreshLayout;


    public final IndexBar indexBar;

    public final View viewStatusBar;

    /**
     * Nine views are stored once in this order, and viewStatusBar is a plain View. No data variables or
     * setters are declared.
     */
    public FragmentDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner bannerTop, Banner banner,
                       FrameLayout contentFrame, NavigationBar deviceNavBar, RecyclerView deviceRecycleView,
                       LinearLayout layoutAnno, SmartRefreshLayout refreshLayout,
                       IndexBar indexBar, View viewStatusBar) {
        // _localFieldCount comes in as 0 from the subclass, since nothing observable is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerTop = bannerTop;
        this.banner = banner;
        this.contentFrame = contentFrame;
        this.deviceNavBar = deviceNavBar;
        this.deviceRecycleView = deviceRecycleView;
        this.layoutAnno = layoutAnno;
        this.refreshLayout = refreshLayout;
        this.indexBar = indexBar;
        this.viewStatusBar = viewStatusBar;

    }
}
