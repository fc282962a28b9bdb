package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base holding a ViewPager2 and the layout for its indicator.
 */
public abstract class PagerBinding extends ViewDataBinding  {

    public final LinearLayout navigation;
    public final ViewPager2 viewPager;

    public PagerBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout layoutIndicator, ViewPager2 vpInfo) {
        super(bindingComponent, view, localFieldCount);
        this.navigation = layoutIndicator;
        this.viewPager = vpInfo;
    }
}
