/*
 * Abstract base that keeps final references to a LinearLayout named navigation and a ViewPager2,
 * both set once in the constructor. It binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding  {

    public final LinearLayout navigation;
    public final ViewPager2 viewPager;

    public PagerBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout navigation, ViewPager2 viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.navigation = navigation;
        this.viewPager = viewPager;
    }
}
