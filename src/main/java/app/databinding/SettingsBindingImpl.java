/*
 * Binds the settings screen, showing the user info hostname in the title text and attaching a
 * click listener to the action button. Each setter stores its value, raises its own dirty bit and
 * requests a rebind. executeBindings then takes a snapshot of the bits, rewrites the title when
 * mask 6 matches and attaches the listener when mask 4 matches. The constructor seeds bit 0x4,
 * which is in both masks, so the first pass does both. The class also acts as the host for its own
 * RenameClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache.dialog.CacheDialogContext;
import app.device.bean.DeviceInfoBean;
import app.dialog.rename.RenameClickListener;

import com.allatia.chain.chap.R;

public class SettingsBindingImpl extends SettingsBinding implements RenameClickListener.RenameHost {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3-9 are found by id.
        // The 10 below is one more than slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.setting_monitor, 5);
        sViewsWithIds.put(R.id.setting_upnp, 6);
        sViewsWithIds.put(R.id.setting_auto_task, 7);
        sViewsWithIds.put(R.id.setting_auto_async, 8);
        sViewsWithIds.put(R.id.setting_overtime_alarm, 9);
    }

    public final LinearLayout rootLayout;
    public final ImageView actionButton;
    public final TextView titleView;

    public final View.OnClickListener clickListener;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The item slots are out of order: settingAutoAsync 8, settingAutoTask 7, settingMonitor 5, settingOvertimeAlarm 9, settingUpnp 6.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (com.allatia.chain.chap.base.navigationbar.NavigationBar) bindings[3], (com.allatia.chain.chap.base.view.settingItem.SettingItem) bindings[8], (com.allatia.chain.chap.base.view.settingItem.SettingItem) bindings[7], (com.allatia.chain.chap.base.view.settingItem.SettingItem) bindings[5], (com.allatia.chain.chap.base.view.settingItem.SettingItem) bindings[9], (com.allatia.chain.chap.base.view.settingItem.SettingItem) bindings[6]);
        // Built once with this binding as host and the number 1, and later attached to the action
        // button.
        this.clickListener = new app.dialog.rename.RenameClickListener(this, 1);
        // Slots 0 to 2 are the tagged root, title and action button, which are found without the
        // id map.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (ImageView) bindings[2];
        this.actionButton.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // Lets the binding be retrieved later from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // 0x4 matches mask 6 and mask 4, so the first pass sets the title and attaches the
            // click listener.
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

    @Override
    public void setProfile(CacheDialogContext profile) {
        this.profile = profile;
        synchronized (this) {
            // 0x1 is in neither mask 6 nor mask 4, so a profile change sends a notification but no
            // view is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setUserInfo(DeviceInfoBean userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // 0x2 & 6 is 2, so the title is refreshed, while 0x2 & 4 is 0, so the listener is not
            // attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs mid-pass sets bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DeviceInfoBean userInfo = this.userInfo;
        // Stays null when userInfo is null, so the title is then set from null.
        java.lang.String userInfoHostname = null;

        if ((dirtyFlags & 6L) != 0) {
            if (userInfo != null) {
                // read userInfo.hostname
                userInfoHostname = userInfo.getHostname();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            common.ui.binding.adapter.BindingAdapters.setText(this.titleView, userInfoHostname);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Only the constructor sets bit 0x4, so the listener is attached once, on the first
            // pass.
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
