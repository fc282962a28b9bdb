/*
 * Shows a DeviceConfigBean as a title line and a content line in a three-view row. setConfig
 * stores the bean in the field inherited from ItemInfoBinding, sets bit 1 and requests a rebind.
 * executeBindings clears the bits and writes both texts from the bean, or writes null to both when
 * no bean is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.library.R;

import app.device.bean.DeviceConfigBean;
import androidx.databinding.DataBindingComponent;
import common.ui.binding.adapter.BindingAdapters;

public class InfoTextBinding extends ItemInfoBinding  {

    public final LinearLayout rootLayout;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvContent;
    /**
     * Bit 1 means a new config and bit 2 the first bind. The mask of 3 in executeBindings covers
     * both.
     */
    public long dirtyFlags;

    public InfoTextBinding(DataBindingComponent bindingComponent, View view) {
        // Passes no id table; slots 0 to 2 are the root, tvTitle and tvContent.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null));
    }

    private InfoTextBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (AppCompatTextView) views[1];
        this.tvTitle.setTag(null);
        this.tvContent = (AppCompatTextView) views[2];
        this.tvContent.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass clear both views even before any config is set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceConfigBean item = this.config;

        String title = null;
        long changed = flags & 3;
        String content = null;
        // Both getters are read only when a bean exists, so a null config leaves title and content
        // null.
        if (changed != 0 && item != null) {
            title = item.getTitle();
            content = item.getContent();
        }
        if (changed != 0) {
            BindingAdapters.setText(this.tvTitle, title);
            BindingAdapters.setText(this.tvContent, content);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setConfig(DeviceConfigBean configBean) {
        this.config = configBean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
