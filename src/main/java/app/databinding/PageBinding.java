package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.api.bean.MemberPowerBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

/**
 * 页面的基类绑定实现
 */
public abstract class PageBinding extends ViewDataBinding {
    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView centerIcon;

    public final NavigationBar navigationBar;

    public MemberPowerBean viewModel;

    /**
     * super runs first, then the four views are stored once. viewModel is written through the
     * subclass's setViewModel.
     */
    public PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, NavigationBar navigationBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.navigationBar = navigationBar;
    }

    public abstract void setViewModel(MemberPowerBean viewModel);

}
