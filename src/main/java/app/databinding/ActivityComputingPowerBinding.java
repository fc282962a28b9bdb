/*
 * Holds the views of the computing power page that have ids, along with the powerInfo value a
 * subclass renders. The subclass passes its mapped views to the constructor and implements
 * setPowerInfo to store powerInfo and schedule a rebind. getPowerInfo returns whatever was last
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.api.bean.MemberPowerBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

/**
 * 页面的基类绑定实现
 */
public abstract class ActivityComputingPowerBinding extends ViewDataBinding {
    public final ImageView ivMyPowerFaq;

    public final ImageView ivNetPowerFaq;

    public final ImageView ivPPowerFaq;

    public final NavigationBar navigationBar;

    /**
     * This is protected so the subclass can write it in setPowerInfo and read it in
     * executeBindings. It is null until first set.
     */
    protected MemberPowerBean powerInfo;

    /**
     * super runs first, then the four views are stored once. powerInfo is written through the
     * subclass's setPowerInfo.
     */
    public ActivityComputingPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       ImageView ivMyPowerFaq, ImageView ivNetPowerFaq, ImageView ivPPowerFaq, NavigationBar navigationBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMyPowerFaq = ivMyPowerFaq;
        this.ivNetPowerFaq = ivNetPowerFaq;
        this.ivPPowerFaq = ivPPowerFaq;
        this.navigationBar = navigationBar;
    }

    /**
     * Returns null before any call to setPowerInfo.
     */
    public MemberPowerBean getPowerInfo() {
        return powerInfo;
    }

    public abstract void setPowerInfo(MemberPowerBean powerInfo);

}
