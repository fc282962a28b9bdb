/*
 * Binds an Integer count to the tab pager screen. setCount stores it, sets dirty bit 0 and
 * requests a rebind. executeBindings writes the count as text to the count view and shows that
 * view only for positive values. The constructors locate eleven views through mapBindings and pass
 * them to TabPagerBinding. They then clear the tags of the root and the count view and start with
 * bit 1 set, so the first bind runs even without a count.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public class TabPagerLayoutBinding extends TabPagerBinding  {
    /**
     * Slots 2 to 10 are found by id. Slot 0 is the root and slot 1 the count view; the constructor
     * clears the tags of both.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.navigation, 2);
        sparseIds.put(R.id.messageHeader, 3);
        sparseIds.put(R.id.tab_message, 4);
        sparseIds.put(R.id.tab_message_tv, 5);
        sparseIds.put(R.id.tab_message_line, 6);
        sparseIds.put(R.id.tab_private_message, 7);
        sparseIds.put(R.id.tab_private_message_tv, 8);
        sparseIds.put(R.id.tab_private_message_line, 9);
        sparseIds.put(R.id.viewPager, 10);
    }

    // Bit 0: count changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    @Override
    public void executeBindings() {
        long flags;
        // Reads and clears the bits together under the lock, so a setCount call during the bind
        // schedules a fresh pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String countText = null;
        int countVisibility = 0;
        Integer count = this.count;
        boolean hasCount = false;
        if ((flags & 0x3L) != 0L) {
            if (count != null) {
                // A null count leaves the text null; any non-null value, including 0 or a negative
                // one, becomes its decimal string.
                countText = count.toString();
            }
            // A null count unboxes to 0 here, so it is hidden just like zero.
            int countValue = count == null ? 0 : count.intValue();
            hasCount = countValue > 0;
            if ((flags & 0x3L) != 0L) {
                if (hasCount) {
                    // Bit 3 marks a positive count and bit 2 a non-positive one, in the local copy
                    // of the flags.
                    flags |= 0x8L;
                } else {
                    flags |= 0x4L;
                }
            }
            // A count of 3 shows "3", while 0 or any negative value
            // hides the view.
            countVisibility = hasCount ? View.VISIBLE : View.GONE;
        }
        // Text and visibility are written together, so a count of 0 still gets the text "0" while
        // the view is gone.
        if ((flags & 0x3L) != 0L) {
            common.ui.binding.adapter.BindingAdapters.setText(countView, countText);
            countView.setVisibility(countVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 14 is reported to listeners before the rebind is scheduled.
        notifyPropertyChanged(14);
        requestRebind();
    }

    public TabPagerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots, numbered 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sparseIds));
    }

    private TabPagerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order: the count view is slot 1, the
        // navigation bar slot 2 and the header layout slot 3.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (NavigationBar) bindings[2], (RelativeLayout) bindings[4], (View) bindings[6], (TextView) bindings[5], (RelativeLayout) bindings[7], (View) bindings[9], (TextView) bindings[8], (TextView) bindings[1], (ViewPager2) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 asks for the first full bind, which hides the count view while count is still
            // null.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
