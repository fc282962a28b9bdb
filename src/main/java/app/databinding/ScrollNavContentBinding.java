/*
 * Wraps a ConstraintLayout root with a navigation bar and a scrolling log view, with no bound
 * data. The public constructor finds four views through viewIdIndex. The private constructor hands
 * them to ScrollNavBinding and keeps the root. dirtyFlags only lets the first rebind run before
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.library.R;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import androidx.databinding.DataBindingComponent;

public class ScrollNavContentBinding extends ScrollNavBinding  {

    /**
     * Slot 1 is navigation, slot 2 the log_layout scroll view and slot 3 tv_log. Slot 0 is the
     * root.
     */
    public static final SparseIntArray viewIdIndex;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ScrollNavContentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, viewIdIndex));
    }

    private ScrollNavContentBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // ScrollNavBinding takes the scroll view first, so slot 2 comes before slot 1.
        super(bindingComponent, view, 0, (NestedScrollView) views[2], (NavigationBar) views[1], (TextView) views[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One bit keeps hasPendingBindings true until the first pass.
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
        viewIdIndex.put(R.id.log_layout, 2);
        viewIdIndex.put(R.id.tv_log, 3);
    }
}
