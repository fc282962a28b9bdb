/*
 * Declares the binding base for the settings screen, keeping the navigation bar and five setting
 * items as final fields. It also holds two data variables, a CacheDialogContext profile and a
 * DeviceInfoBean user info. The getters return these, and subclasses implement the setters that
 * update them and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.cache.dialog.CacheDialogContext;
import app.device.bean.DeviceInfoBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.allatia.chain.chap.base.view.settingItem.SettingItem;

/**
 * 应用设置界面的的绑定设置
 */
public abstract class SettingsBinding extends ViewDataBinding {
    public final NavigationBar navigationBar;

    public final SettingItem settingAutoAsync;

    public final SettingItem settingAutoTask;

    public final SettingItem settingMonitor;

    public final SettingItem settingOvertimeAlarm;

    public final SettingItem settingUpnp;

    /**
     * Holds whatever the setter last stored; it starts as null.
     */
    protected CacheDialogContext profile;

    /**
     * Holds whatever the setter last stored; it starts as null. The subclass reads its hostname
     * during a pass.
     */
    protected DeviceInfoBean userInfo;

    public CacheDialogContext getProfile() {
        return profile;
    }

    public DeviceInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Of the seven views passed in, six are stored as fields.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerIcon, NavigationBar navigationBar, SettingItem settingAutoAsync, SettingItem settingAutoTask, SettingItem settingMonitor, SettingItem settingOvertimeAlarm, SettingItem settingUpnp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.settingAutoAsync = settingAutoAsync;
        this.settingAutoTask = settingAutoTask;
        this.settingMonitor = settingMonitor;
        this.settingOvertimeAlarm = settingOvertimeAlarm;
        this.settingUpnp = settingUpnp;
    }

    public abstract void setProfile(CacheDialogContext profile);

    public abstract void setUserInfo(DeviceInfoBean userInfo);

}
