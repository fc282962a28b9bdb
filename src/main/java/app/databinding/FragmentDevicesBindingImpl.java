/*
 * Binds the devices fragment layout, which has no data variables. mapBindings fills ten slots: the
 * root LinearLayout in slot 0 and nine id-mapped views in slots 1 to 9, covering the status bar
 * spacer, navigation bar, two banners, announcement row, content frame, refresh layout, list and
 * index bar. The constructor passes them to the parent in its own parameter order, and
 * executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.library.R;

public class FragmentDevicesBindingImpl extends FragmentDevicesBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 1);
        sViewsWithIds.put(R.id.deviceNavBar, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.layout_anno, 4);
        sViewsWithIds.put(R.id.announcement, 5);
        sViewsWithIds.put(R.id.dataLayout, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.deviceRecycleView, 8);
        sViewsWithIds.put(R.id.sideBar, 9);
    }

    public final LinearLayout rootLayout;

    public FragmentDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, one more than the highest mapped slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private FragmentDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: viewStatusBar 1, deviceNavBar 2, banner 3,
        // layoutAnno 4, bannerTop 5, contentFrame 6, refreshLayout 7, deviceRecycleView 8, indexBar
        // 9.
        super(bindingComponent, root, 0, (com.youth.banner.Banner) bindings[5], (com.youth.banner.Banner) bindings[3], (android.widget.FrameLayout) bindings[6], (com.allatia.chain.chap.base.navigationbar.NavigationBar) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.LinearLayout) bindings[4], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7], (com.allatia.chain.chap.customview.indexbar.widget.IndexBar) bindings[9], (android.view.View) bindings[1]);

        // Slot 0 is the tagged root; it is kept here rather than in the parent class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        // Lets the binding be retrieved later from the root view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Only flag 0x2 exists, and executeBindings() just clears it because nothing here is bound to data.
            mDirtyFlags = 0x2L;
        }
        // Schedules the pass that clears the seeded flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
