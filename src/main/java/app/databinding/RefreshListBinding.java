/*
 * Abstract base keeping a layout's navigation bar, list and SmartRefreshLayout, plus the
 * DeviceTaskNumBean a subclass binds. RefreshTimeBinding implements setTaskBean to store the bean
 * and schedule a rebind, and getTaskBean returns the last bean stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.bean.DeviceTaskNumBean;
import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding  {

    public final NavigationBar navBar;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    protected DeviceTaskNumBean taskBean;

    public DeviceTaskNumBean getTaskBean() {
        return taskBean;
    }

    public abstract void setTaskBean(DeviceTaskNumBean task);

    /**
     * The argument order is list, navigation bar, refresh layout, then a LinearLayout.
     * RefreshTimeBinding passes slots 7, 4, 6 and 5 in that order.
     */
    public RefreshListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView listView, NavigationBar navBar, SmartRefreshLayout refreshLayout, LinearLayout linearContent) {
        super(bindingComponent, view, localFieldCount);
        this.listView = listView;
        this.navBar = navBar;
        this.refreshLayout = refreshLayout;
    }
}
