/*
 * Holds the views of a two-tab pager screen: a navigation bar, two tab containers that each have a
 * label and an underline view, a count text view and a ViewPager2. It also carries one bound
 * Integer, count, whose setter is left to a subclass. TabPagerLayoutBinding implements that setter
 * to show or hide the count view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final RelativeLayout tabMessage;
    @NonNull
    public final View tabMessageLine;
    @NonNull
    public final TextView tabMessageTv;
    @NonNull
    public final RelativeLayout tabPrivateMessage;
    @NonNull
    public final View tabPrivateMessageLine;
    @NonNull
    public final TextView tabPrivateMessageTv;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The subclass passes the views in this parameter order and takes them from array slots in a
     * different order.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, NavigationBar navigationBar, RelativeLayout tabMessage, View tabMessageLine,
            TextView tabMessageTv, RelativeLayout tabPrivateMessage, View tabPrivateMessageLine, TextView tabPrivateMessageTv, TextView countView,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.tabMessage = tabMessage;
        this.tabMessageLine = tabMessageLine;
        this.tabMessageTv = tabMessageTv;
        this.tabPrivateMessage = tabPrivateMessage;
        this.tabPrivateMessageLine = tabPrivateMessageLine;
        this.tabPrivateMessageTv = tabPrivateMessageTv;
        this.countView = countView;
        this.viewPager = viewPager;
    }

    /**
     * TabPagerLayoutBinding implements this by storing the value in count and scheduling a rebind;
     * getCount returns that value, or null until it is set.
     */
    public abstract void setCount(Integer count);

    protected Integer count;

    public Integer getCount() {
        return count;
    }
}
