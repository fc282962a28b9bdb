/*
 * Declares the binding base for a layout with pull-to-refresh, keeping its RecyclerView and
 * SmartRefreshLayout as final fields. The constructor passes the component, root and local field
 * count to ViewDataBinding and stores the two views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 带下拉刷新列表布局的绑定实现
 */
public abstract class RefreshBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public RefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;

    }
}
