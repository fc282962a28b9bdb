/*
 * Abstract data-binding base for the device detail screen. It keeps the list, three entry rows,
 * the navigation bar and the host-name text, plus two bound beans. A concrete subclass casts the
 * inflated views into the constructor and implements both setters, which store a bean and schedule
 * a rebind. The getters only return the stored fields, so they yield null until the matching
 * setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.bean.DeviceInfoBean;
import app.device.bean.DeviceBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * 设备列表基类布局的绑定实现
 */
public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final QMUILinearLayout historyEntry;

    public final QMUILinearLayout managerEntry;

    public final QMUILinearLayout taskEntry;

    public final NavigationBar navigationBar;

    public final TextView tvHostName;

    /**
     * The subclass draws the farmland count and the formatted farm size from this bean into two
     * texts.
     */
    protected DeviceBean headerInfo;

    /**
     * The subclass takes the hostname from this bean for tvHostName.
     */
    protected DeviceInfoBean userInfo;

    public DeviceBean getHeaderInfo() {
        return headerInfo;
    }

    public DeviceInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Six views are stored once. headerInfo and userInfo are held separately and written by the
     * subclass setters.
     */
    public ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, QMUILinearLayout historyEntry,
                       QMUILinearLayout managerEntry, QMUILinearLayout taskEntry,
                       ImageView scanView, LinearLayout rightLayout, NavigationBar navigationBar, TextView tvHostName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.historyEntry = historyEntry;
        this.managerEntry = managerEntry;
        this.taskEntry = taskEntry;
        this.navigationBar = navigationBar;
        this.tvHostName = tvHostName;
    }

    /**
     * Implementations must store the value and mark it dirty, so the next binding pass rewrites
     * the views that depend on it.
     */
    public abstract void setHeaderInfo(DeviceBean headerInfo);

    public abstract void setUserInfo(DeviceInfoBean userInfo);

}
