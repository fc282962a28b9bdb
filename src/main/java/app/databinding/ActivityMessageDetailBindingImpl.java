/*
 * Binds a MessageBean to a message detail screen. setProfile stores the bean, marks bit 0 dirty
 * and schedules a rebind. executeBindings then copies the bean's title, content and formatted
 * creation time into three text views. The constructors locate the views through mapBindings,
 * clear their tags, register this binding on the root view and request a first full bind through
 * bit 1. dirtyFlags is read and reset under the object lock, so a change made during a bind is
 * kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;

import app.message.model.MessageBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding  {
    /**
     * Maps view ids that carry no binding tag to slots in the array that mapBindings fills; the
     * navigation bar goes to slot 4.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.navigation, 4);
    }

    // Bit 0: profile changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView contentView;

    @Override
    public void executeBindings() {
        long flags;
        // Takes and clears the dirty bits in one locked step, so a setProfile call that lands
        // mid-bind sets a fresh bit and triggers another pass rather than being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String profileTitle = null;
        String profileContent = null;
        MessageBean profile = this.profile;
        String createdAtText = null;
        // Either bit triggers the lookup. A null profile leaves all three strings null, and null
        // is then passed to each view.
        if ((flags & 0x3L) != 0L) {
            if (profile != null) {
                profileTitle = profile.getTitle();
                profileContent = profile.getContent();
                createdAtText = profile.formatCreatedAt();
            }
        }
        // contentView shows the content, timeView the formatted creation time and titleView the
        // title.
        if ((flags & 0x3L) != 0L) {
            common.ui.binding.adapter.BindingAdapters.setText(contentView, profileContent);
            common.ui.binding.adapter.BindingAdapters.setText(timeView, createdAtText);
            common.ui.binding.adapter.BindingAdapters.setText(titleView, profileTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns the bean before marking it dirty. notifyPropertyChanged reports property id 13 to
     * listeners, and requestRebind schedules executeBindings.
     */
    @Override
    public void setProfile(@Nullable MessageBean Profile) {
        this.profile = Profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Delegates to the private constructor with the array that mapBindings fills from the root's
     * view tree.
     */
    public ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sparseIds));
    }

    private ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots in all, 0 to 4. Slot 2 becomes timeView and slot 1 becomes titleView.
        super(bindingComponent, root, 0, (NavigationBar) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // Slot 0 is the root layout and slot 3 the content view; these and the time and title
        // views have their tags cleared below.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (TextView) bindings[3];
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root under the data binding id, so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 makes the first executeBindings fill every view even before setProfile is
            // called; the field's initial -1 is overwritten here.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
