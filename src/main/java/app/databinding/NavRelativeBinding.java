/*
 * Wraps a RelativeLayout holding a navigation bar and a product list, with no bound data. The
 * public constructor finds the three views through viewIdIndex. The three-argument constructor
 * passes the bar and the list to NavRecyclerBinding and keeps the root. dirtyFlags only lets the
 * first rebind run and is then cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import androidx.databinding.DataBindingComponent;

public class NavRelativeBinding extends NavRecyclerBinding  {

    /**
     * Slots 1 and 2 are found by id. Slot 0, the root, is found by its binding tag.
     */
    public static final SparseIntArray viewIdIndex;
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    public NavRelativeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, viewIdIndex));
    }

    public NavRelativeBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (NavigationBar) views[1], (RecyclerView) views[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the first executeBindings.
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
        viewIdIndex.put(R.id.navigation, 1);
        viewIdIndex.put(R.id.product_recycle, 2);
    }
}
