package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;

import app.message.model.MessageBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public class ProfileHeaderLayoutBinding extends ProfileHeaderBinding  {
    public static final SparseIntArray sparseIds;

    static {
        // Only the navigation bar is keyed by id, at slot 4. Slots 0 to 3 are read directly in the
        // constructor.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.navigation, 4);
    }

    // Bit 0: profile changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView avatarView;

    @Override
    public void executeBindings() {
        long localFieldsWithLocals;
        synchronized (this) {
            localFieldsWithLocals = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String profileTitle = null;
        String profileContent = null;
        MessageBean profile = this.profile;
        String stringProfileCreatedAtDefault = null;
        if ((localFieldsWithLocals & 0x3L) != 0L) {
            // With a null profile all three texts stay null. formatCreatedAt is only called on a
            // non-null profile.
            if (profile != null) {
                profileTitle = profile.getTitle();
                profileContent = profile.getContent();
                stringProfileCreatedAtDefault = profile.formatCreatedAt();
            }
        }
        // avatarView shows the content, nameView the formatted creation time and subtitleView the
        // title.
        if ((localFieldsWithLocals & 0x3L) != 0L) {
            common.ui.binding.adapter.BindingAdapters.setText(avatarView, profileContent);
            common.ui.binding.adapter.BindingAdapters.setText(nameView, stringProfileCreatedAtDefault);
            common.ui.binding.adapter.BindingAdapters.setText(subtitleView, profileTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setProfile(@Nullable MessageBean Profile) {
        this.profile = Profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public ProfileHeaderLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sparseIds));
    }

    private ProfileHeaderLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots in all, 0 to 4. Slot 2 becomes nameView and slot 1 becomes subtitleView.
        super(bindingComponent, root, 0, (NavigationBar) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (TextView) bindings[3];
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
