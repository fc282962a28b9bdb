/*
 * Base binding for a task record item that carries one DeviceHistoryTaskBean. setItem is abstract,
 * and RecordCardBinding implements it and writes the views. getItem returns the stored item, or
 * null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.bean.DeviceHistoryTaskBean;

public abstract class RecordItemBinding extends ViewDataBinding {
    public RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(DeviceHistoryTaskBean item);

    protected DeviceHistoryTaskBean item;

    public DeviceHistoryTaskBean getItem() {
        return item;
    }
}
