/*
 * The constructor sets each reference once and takes them in the order scroll view, navigation
 * bar, text view. The class binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

/**
 * Holds the navigation bar, the scroll view and the log text inside it.
 */
public abstract class ScrollNavBinding extends ViewDataBinding  {

    public final NestedScrollView scrollView;
    public final NavigationBar navBar;
    public final TextView tvLog;

    public ScrollNavBinding(Object bindingComponent, View view, int localFieldCount, NestedScrollView scrollView, NavigationBar navBar, TextView tvLog) {
        super(bindingComponent, view, localFieldCount);
        this.scrollView = scrollView;
        this.navBar = navBar;
        this.tvLog = tvLog;
    }
}
