/*
 * Declares the purchase screen's view handles and three bindable values. A subclass finds the
 * views, passes them into the constructor once, and implements the setters. Each getter returns
 * the last stored value, or null before its setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.me.bean.AccountBean;
import com.allatia.chain.chap.base.navigationbar.NavigationBar;

/**
 * Base of the purchase page's binding. The views arrive in the order of their ids; the five core
 * counts, from 32 to 680, are tvQuantity1 to tvQuantity5. title, subTitle and info are written by
 * the subclass setters.
 */
public abstract class FragmentVipNewBinding extends ViewDataBinding {

    public final Button btnPlus;
    public final Button btnMinus;
    public final NavigationBar navigation;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView tvAccountCore;
    /**
     * FragmentVipNewBindingImpl writes the AccountBean's user name here, or null when info is
     * null.
     */
    public final TextView tvAccountName;
    public final TextView tvAccountTime;
    public final TextView tvQuantity1;
    public final TextView tvQuantity2;
    public final TextView tvQuantity3;
    public final TextView tvQuantity4;
    public final TextView tvQuantity5;
    public final TextView tvDiscountMoney;
    public final TextView tvSaveMoney;
    public final TextView tvToBuy;
    public final TextView tvTotalMoney;
    public final View viewStatusBar;

    protected String title;
    protected String subTitle;
    protected AccountBean info;

    public FragmentVipNewBinding(Object bindingComponent, View view, int localFieldCount, Button btnAddCore, Button btnSubCore, NavigationBar navigation, RecyclerView productRecycle, SwipeRefreshLayout refreshLayout, TextView tvAccountCore, TextView tvAccountName, TextView tvAccountTime, TextView tvCore128, TextView tvCore256, TextView tvCore32, TextView tvCore320, TextView tvCore680, TextView tvDiscountMoney, TextView tvSaveMoney, TextView tvToBuy, TextView tvTotalMoney, View viewStatusBar) {
        super(bindingComponent, view, localFieldCount);
        // Parameter and field names differ: btnAddCore becomes btnPlus, btnSubCore becomes
        // btnMinus, and productRecycle becomes recyclerView.
        this.btnPlus = btnAddCore;
        this.btnMinus = btnSubCore;
        this.navigation = navigation;
        this.recyclerView = productRecycle;
        // FragmentVipNewBindingImpl passes the root view, slot 0, as this refresh layout.
        this.refreshLayout = refreshLayout;
        this.tvAccountCore = tvAccountCore;
        this.tvAccountName = tvAccountName;
        this.tvAccountTime = tvAccountTime;
        // The core parameters arrive in name order (128, 256, 32, 320, 680), but the fields follow
        // numeric order. So the third parameter, tvCore32, fills tvQuantity1, and the first,
        // tvCore128, fills tvQuantity2.
        this.tvQuantity1 = tvCore32;
        this.tvQuantity2 = tvCore128;
        this.tvQuantity3 = tvCore256;
        this.tvQuantity4 = tvCore320;
        this.tvQuantity5 = tvCore680;
        this.tvDiscountMoney = tvDiscountMoney;
        this.tvSaveMoney = tvSaveMoney;
        this.tvToBuy = tvToBuy;
        this.tvTotalMoney = tvTotalMoney;
        this.viewStatusBar = viewStatusBar;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public AccountBean getInfo() {
        return info;
    }

    /**
     * The implementation marks only the title bit, so the next pass rewrites the title text alone.
     */
    public abstract void setTitle(String title);

    public abstract void setSubTitle(String subTitle);

    /**
     * Only tvAccountName is rebound from info.
     */
    public abstract void setInfo(AccountBean info);
}
