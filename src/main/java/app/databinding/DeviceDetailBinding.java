package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import com.allatia.chain.chap.module.devicedetail.view.PConfigSettingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the device detail views; each subclass decides which views slot fills each argument.
 */
public abstract class DeviceDetailBinding extends ViewDataBinding  {

    public final LinearLayout bottomLayout;
    public final QMUIRoundButton btnAction;
    public final LinearLayout headerLayout;
    public final RecyclerView detailList;
    public final LinearLayout diskLayout;
    public final RecyclerView diskList;
    public final NavigationBar navBar;
    public final LinearLayout navLayout;
    public final LinearLayout navLayout1;
    public final TextView privateText;
    public final SmartRefreshLayout refreshLayout;
    public final PConfigSettingView settingAutoBoot;
    public final PConfigSettingView settingCameraConfig;
    public final PConfigSettingView settingDataVerify;
    public final PConfigSettingView settingEraseSystemDisk;
    public final TextView touristText;

    /**
     * Parameter names differ from the fields they fill: txtTitle goes to touristText, rvList to
     * detailList, rvDeviceList to diskList and cardEraseSystemDisk1 to privateText. Arguments are
     * positional, so any reorder has to be made in every subclass call too.
     */
    public DeviceDetailBinding(Object bindingComponent, View view, int localFieldCount, TextView txtTitle, QMUIRoundButton btnAction, LinearLayout headerLayout, RecyclerView rvList, LinearLayout navLayout, CardView cardAutoBootSetting, LinearLayout diskLayout, NavigationBar navBar, CardView cardCameraSetting, PConfigSettingView settingAutoBoot, PConfigSettingView settingDataVerify, PConfigSettingView settingCameraConfig, PConfigSettingView settingEraseSystemDisk, LinearLayout bottomLayout, SmartRefreshLayout refreshLayout, LinearLayout navLayout1, RecyclerView rvDeviceList, CardView cardEraseSystemDisk, TextView cardEraseSystemDisk1) {
        super(bindingComponent, view, localFieldCount);
        this.touristText = txtTitle;
        this.btnAction = btnAction;
        this.headerLayout = headerLayout;
        this.detailList = rvList;
        this.navLayout = navLayout;
        this.diskLayout = diskLayout;
        this.navBar = navBar;
        this.settingAutoBoot = settingAutoBoot;
        this.settingDataVerify = settingDataVerify;
        this.settingCameraConfig = settingCameraConfig;
        this.settingEraseSystemDisk = settingEraseSystemDisk;
        this.bottomLayout = bottomLayout;
        this.refreshLayout = refreshLayout;
        this.navLayout1 = navLayout1;
        this.diskList = rvDeviceList;
        this.privateText = cardEraseSystemDisk1;
    }
}
