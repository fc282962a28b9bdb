/*
 * Wraps a LinearLayout root holding a ViewPager2 and a navigation LinearLayout, with no bound
 * data. The views are found through viewIdIndex and given to PagerBinding. dirtyFlags only makes
 * the first rebind run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;

public class PagerContentBinding extends PagerBinding  {

    /**
     * viewPager sits in slot 1 and navigation in slot 2. Slot 0 is the root.
     */
    public static final SparseIntArray viewIdIndex;
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public PagerContentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, viewIdIndex));
    }

    private PagerContentBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // PagerBinding takes navigation before viewPager, so slot 2 is passed first.
        super(bindingComponent, view, 0, (LinearLayout) views[2], (ViewPager2) views[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The first executeBindings clears this bit, after which hasPendingBindings is false.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.viewPager, 1);
        viewIdIndex.put(R.id.navigation, 2);
    }

}
