/*
 * Binds the card layout, writing the title and subtitle strings into two text views. Each setter
 * stores its value, raises its own dirty bit and requests a rebind. executeBindings then takes a
 * snapshot of the bits and rewrites only the views whose mask matches. The constructor seeds a bit
 * shared by both masks, so the first pass fills both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.library.R;

public class CardBindingImpl extends CardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the check icon is looked up by id; slots 0 to 2 are the tagged card, title and
        // discount views.
        sViewsWithIds.put(R.id.iv_checked, 3);
    }

    public final TextView titleView;

    public CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the slot count, one more than the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (androidx.cardview.widget.CardView) bindings[0], (android.widget.TextView) bindings[1]);
        this.titleView = (TextView) bindings[2];
        // Clears the view's tag so it no longer carries the layout's binding tag once the view is
        // mapped.
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        this.tvDiscount.setTag(null);
        // Lets the binding be retrieved later from the root view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x4 is in both masks, 0x5 and 0x6, so the first executeBindings writes both texts
            // even if no setter has run.
            mDirtyFlags = 0x4L;
        }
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

    /**
     * Sets flag 0x2, so executeBindings() rewrites only tvDiscount. For example, 0x2 & 0x5 is 0, so titleView
     * keeps its text.
     */
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            // 0x1 & 0x6 is 0, so only titleView is rewritten on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs mid-pass sets bits for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        if ((dirtyFlags & 0x5L) != 0) {
            common.ui.binding.adapter.BindingAdapters.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            common.ui.binding.adapter.BindingAdapters.setText(this.tvDiscount, subtitle);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/
}
