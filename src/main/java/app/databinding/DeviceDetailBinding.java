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
    public final QMUIRoundButton actionButton;
    public final LinearLayout headerLayout;
    public final RecyclerView cacheDirectoryRecycle;
    public final LinearLayout layoutAdvancedSetting;
    public final RecyclerView targetDirectoryRecycle;
    public final NavigationBar navBar;
    public final LinearLayout panelLayout;
    public final LinearLayout contentLayout;
    public final TextView tvDrawSize;
    public final SmartRefreshLayout refreshLayout;
    public final PConfigSettingView settingOne;
    public final PConfigSettingView settingThree;
    public final PConfigSettingView settingTwo;
    public final PConfigSettingView settingFour;
    public final TextView actionHideAdvanced;

    /**
     * Parameter names differ from the fields they fill: txtTitle goes to actionHideAdvanced, rvList
     * to cacheDirectoryRecycle, rvDeviceList to targetDirectoryRecycle and cardEraseSystemDisk1 to
     * tvDrawSize. Arguments are
     * positional, so any reorder has to be made in every subclass call too.
     */
    public DeviceDetailBinding(Object bindingComponent, View view, int localFieldCount, TextView txtTitle, QMUIRoundButton btnAction, LinearLayout headerLayout, RecyclerView rvList, LinearLayout navLayout, CardView cardAutoBootSetting, LinearLayout diskLayout, NavigationBar navBar, CardView cardCameraSetting, PConfigSettingView settingAutoBoot, PConfigSettingView settingDataVerify, PConfigSettingView settingCameraConfig, PConfigSettingView settingEraseSystemDisk, LinearLayout bottomLayout, SmartRefreshLayout refreshLayout, LinearLayout navLayout1, RecyclerView rvDeviceList, CardView cardEraseSystemDisk, TextView cardEraseSystemDisk1) {
        super(bindingComponent, view, localFieldCount);
        this.actionHideAdvanced = txtTitle;
        this.actionButton = btnAction;
        this.headerLayout = headerLayout;
        this.cacheDirectoryRecycle = rvList;
        this.panelLayout = navLayout;
        this.layoutAdvancedSetting = diskLayout;
        this.navBar = navBar;
        this.settingOne = settingAutoBoot;
        this.settingTwo = settingDataVerify;
        this.settingThree = settingCameraConfig;
        this.settingFour = settingEraseSystemDisk;
        this.bottomLayout = bottomLayout;
        this.refreshLayout = refreshLayout;
        this.contentLayout = navLayout1;
        this.targetDirectoryRecycle = rvDeviceList;
        this.tvDrawSize = cardEraseSystemDisk1;
    }
}
