/*
 * Base binding for the account screen. It keeps the list, the navigation bar and the status-bar
 * view, plus two bindable values whose getters return the last value set, or null before the first
 * setter call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.me.bean.AccountSettingBean;
import app.placeholder.LoginEntryHandler;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public abstract class FragmentMeBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final NavigationBar navigationBar;
    public final View viewStatusBar;

    protected AccountSettingBean itemInfo;

    protected LoginEntryHandler detailInfo;

    public AccountSettingBean getItemInfo() {
        return itemInfo;
    }

    public LoginEntryHandler getDetailInfo() {
        return detailInfo;
    }

    /**
     * itemInfo and detailInfo are written by the
     * subclass setters.
     */
    public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerIcon, RecyclerView recyclerView, NavigationBar navigationBar, View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.navigationBar = navigationBar;

        this.viewStatusBar = viewStatusBar;
    }

    /**
     * The implementation stores the bean and rebinds the name, expiry and core texts, their
     * visibility and the button's visibility.
     */
    public abstract void setItemInfo(AccountSettingBean itemInfo);

    /**
     * A null handler makes the next pass remove the button's click listener.
     */
    public abstract void setDetailInfo(LoginEntryHandler detailInfo);
}
