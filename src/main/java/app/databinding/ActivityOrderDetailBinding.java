/*
 * Declares the view fields for the order detail screen, a navigation bar and a RecyclerView, which
 * a subclass fills through this constructor from the views it resolves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationBar navigationBar,
            RecyclerView recyclerView) {
        // The local field count sizes the base binding's tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.recyclerView = recyclerView;
    }

}
