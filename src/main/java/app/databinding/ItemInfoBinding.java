/*
 * Abstract base holding the DeviceConfigBean for an info row. InfoTextBinding implements setConfig
 * to store the bean and schedule a rebind, and getConfig returns the last bean stored, or null
 * before any is stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.bean.DeviceConfigBean;

public abstract class ItemInfoBinding extends ViewDataBinding  {

    protected DeviceConfigBean config;

    public DeviceConfigBean getConfig() {
        return config;
    }

    public abstract void setConfig(DeviceConfigBean config);

    public ItemInfoBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
