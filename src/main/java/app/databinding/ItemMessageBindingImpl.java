package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

import app.message.model.MessageBean;

public class ItemMessageBindingImpl extends ItemMessageBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unread, 3);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // timeView comes from slot 2 and titleView from slot 1, the reverse of parameter
        // order.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks the first pass, so executeBindings() writes both texts even before any item is set.
            mDirtyFlags = 0x2L;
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

    @Override
    public void setItem(MessageBean Item) {

        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        java.lang.String titleViewItemTitle = null;
        MessageBean item = this.item;
        java.lang.String timeViewItemFormatCreatedAt = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                titleViewItemTitle = item.getTitle();
                // read item.formatCreatedAt()
                timeViewItemFormatCreatedAt = item.formatCreatedAt();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // timeView shows the formatted creation time and titleView shows the title.
            common.ui.binding.adapter.BindingAdapters.setText(this.timeView, timeViewItemFormatCreatedAt);
            common.ui.binding.adapter.BindingAdapters.setText(this.titleView, titleViewItemTitle);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
