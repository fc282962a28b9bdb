/*
 * Base binding for a small device item view that carries one DeviceBean. setItem is left abstract
 * for a subclass, and getItem returns the protected mItem field, which is null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.bean.DeviceBean;

public abstract class ItemDeviceMiniBinding extends ViewDataBinding {
    public ItemDeviceMiniBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(DeviceBean item);

    protected DeviceBean mItem;

    public DeviceBean getItem() {
        return mItem;
    }
}
