package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

/**
 * Field names don't follow the types: scrollNav is the scroll view and scrollNav1 the navigation
 * bar.
 */
public abstract class ScrollNavBinding extends ViewDataBinding  {

    public final NestedScrollView scrollNav;
    public final NavigationBar scrollNav1;
    public final TextView txtContent;

    public ScrollNavBinding(Object bindingComponent, View view, int localFieldCount, NestedScrollView scrollNav, NavigationBar scrollNav1, TextView txtContent) {
        super(bindingComponent, view, localFieldCount);
        this.scrollNav = scrollNav;
        this.scrollNav1 = scrollNav1;
        this.txtContent = txtContent;
    }
}
