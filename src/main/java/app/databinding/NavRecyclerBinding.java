/*
 * Abstract base for a layout with a navigation bar and a RecyclerView. Its constructor hands only
 * the binding component, the root view and the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

public abstract class NavRecyclerBinding extends ViewDataBinding  {

    public NavRecyclerBinding(Object bindingComponent, View view, int localFieldCount, NavigationBar navBar, RecyclerView list) {
        super(bindingComponent, view, localFieldCount);
    }
}
