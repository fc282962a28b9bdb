/*
 * Abstract binding base for the history-task screen. It holds the list, navigation bar and refresh
 * layout, plus a groupInfo summary bean. The subclass setter stores the bean and triggers a pass
 * that writes its total and average time into two texts. getGroupInfo returns whatever was last
 * set, which is null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.bean.DeviceHistoryTaskSumInfoBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 历史任务布局的绑定实现
 */
public abstract class ActivityDeviceHistoryTaskBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final NavigationBar navigationBar;

    public final SmartRefreshLayout refreshLayout;

    protected DeviceHistoryTaskSumInfoBean groupInfo;

    public DeviceHistoryTaskSumInfoBean getGroupInfo() {
        return groupInfo;
    }

    /**
     * Three views are stored once in order. groupInfo is written by setGroupInfo in the subclass.
     */
    public ActivityDeviceHistoryTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, NavigationBar navigationBar, SmartRefreshLayout refreshLayout, LinearLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.navigationBar = navigationBar;
        this.refreshLayout = refreshLayout;

    }

    /**
     * Implementations store the bean and flag it dirty; passing null clears both bound texts on
     * the next pass.
     */
    public abstract void setGroupInfo(DeviceHistoryTaskSumInfoBean groupInfo);
}
