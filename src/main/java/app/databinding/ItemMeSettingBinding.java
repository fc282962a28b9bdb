/*
 * Base binding for a settings item view that carries one MeSettingBean. setItem is left abstract
 * for a subclass, and getItem returns the protected mItem field, which is null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.me.bean.MeSettingBean;

public abstract class ItemMeSettingBinding extends ViewDataBinding {
    public ItemMeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(MeSettingBean item);

    protected MeSettingBean mItem;

    public MeSettingBean getItem() {
        return mItem;
    }
}
