/*
 * Wraps a FrameLayout root holding a SmartRefreshLayout and a message list, with no bound data.
 * The views are found through viewIdIndex and given to RefreshBinding, while the root is kept
 * here. dirtyFlags only makes the first rebind run and is then cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;

public class RefreshFrameBinding extends RefreshBinding  {

    /**
     * Slot 1 is the refresh layout and slot 2 the list. Slot 0 is the root, found by its binding
     * tag.
     */
    public static final SparseIntArray viewIdIndex;
    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public RefreshFrameBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, viewIdIndex));
    }

    public RefreshFrameBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The list in slot 2 is passed before the refresh layout in slot 1.
        super(bindingComponent, view, 0, (RecyclerView) views[2], (SmartRefreshLayout) views[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings stays true only until the first executeBindings clears this bit.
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
        viewIdIndex.put(R.id.refreshLayout, 1);
        viewIdIndex.put(R.id.message_recycle, 2);
    }
}
