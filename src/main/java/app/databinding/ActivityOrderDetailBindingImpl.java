/*
 * Concrete binding for the order detail layout. mapBindings finds the root, the navigation bar and
 * the recycler by id and puts them into a three-slot array. The constructor casts those into
 * fields, tags the root with this binding and schedules one pass. Because no variables are bound,
 * executeBindings only clears dirtyFlags, and hasPendingBindings reports whether that pass is
 * still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {
    public static final SparseIntArray sparseIds;

    static {
        // Keys map view ids to slots 1 and 2. Slot 0 is the root.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.navigation, 1);
        sparseIds.put(R.id.order_recycle, 2);
    }

    /**
     * This initializer runs after super returns and is then replaced by 0x1 at the end of the
     * constructor.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    /**
     * No variables are bound, so a pass only clears the dirty flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is one more than the highest slot, 2, so mapBindings returns an array of that length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sparseIds));
    }

    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match sparseIds, with slot 1 the navigation bar and slot 2 the recycler; a
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 0, (NavigationBar) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library find the binding again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Bit 0 keeps hasPendingBindings true until the first pass runs.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

}
