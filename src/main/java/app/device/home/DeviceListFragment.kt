package app.device.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.XmlResourceParser
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.allatia.chain.chap.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.indicator.CircleIndicator
import account.manager.AccountManager
import app.ui.banner.ImageBannerAdapter as AnnouncementBannerAdapter
import app.device.home.ImageBannerAdapter as AppAdBannerAdapter
import app.banner.bean.AppAdBannerBean
import app.banner.viewmodel.BannerViewModel
import app.base.fragment.BaseFragment
import app.databinding.HomeBinding
import d.a.a.a.a.b.devicelist.DeviceAdapter
import app.device.decor.SpacingDecoration
import app.device.model.DeviceListViewModel
import app.event.AccountChangeEvent
import app.event.AccountUpdateEvent
import app.event.DeviceRefreshEvent
import app.popup.adapter.PopupMenuAdapter
import app.update.UpdateDialog
import app.util.dpToPx
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.lang.reflect.Field
import java.util.Objects
import com.allatia.chain.library.loading.LoadingHandle
import com.allatia.chain.library.loading.LoadingHelper
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import unnamed.ViewClickHandler

class DeviceListFragment: BaseFragment<HomeBinding>() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Null when the fragment has no context at first access, and lazy keeps that null for the
     * fragment's lifetime, so callers use ?.
     */
    val deviceAdapter by lazy { context?.let { DeviceAdapter(it) } }
    val itemDecoration by lazy { SpacingDecoration() }
    val viewModel by lazy { ViewModelProvider(this).get(DeviceListViewModel::class.java) }
    val bannerViewModel by lazy { ViewModelProvider(this).get(BannerViewModel::class.java) }

    var pageStateView: LoadingHandle<*>? = null

    override fun getLayoutId(): Int { return R.layout.fragment_devices }

    var popup: QMUIPopup? = null
    var bannerAdapter: BannerImageAdapter<AppAdBannerBean>? = null
    var topBannerAdapter: AnnouncementBannerAdapter? = null

    override fun onReady() {
        val menuAdapter = PopupMenuAdapter(viewModel.filterItems)
        val itemClickListener = CategoryClickListener(this)
        val pop = QMUIPopups.listPopup(context, QMUIDisplayHelper.dp2px(context, 106), -2, menuAdapter, itemClickListener)
        pop.offsetX(-(dpToPx(36).toInt()))
        pop.dimAmount(0.6f)
        pop.radius(dpToPx(4).toInt())
        pop.show(mDataBinding.deviceNavBar.rightNavAction!!)
        popup = pop
    }

    override fun initView() {
        val hostContext: Context? = activity
        val permissions = arrayListOf(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
        )
        val callback = PermissionCallback
        if (hostContext != null) {
            XXPermissions.with(hostContext).permission(permissions).request(callback)
        }

        viewModel.filteredDevices.observe(this, DeviceListObserver(this))
        bannerViewModel.appAdBeans.observe(this, BannerDataObserver(this))
        bannerViewModel.annoBeans.observe(this, DataListObserver(this))
        viewModel.getLoadState().observe(this, StatusObserver(this))

        // The token is null when AccountManager has no current user.
        viewModel.deviceToken = AccountManager.instance.currentUser?.token
        viewModel.showLoading()
        bannerViewModel.showLoading()

        UpdateDialog.instance.apply {
            // The callback is set before check() so a result from the check already has a handler.
            updateCallback = UpdateHandler(this@DeviceListFragment)
            versionChecker.load()
        }
    }

    override fun initData() {
        val infoLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        val infoView = LayoutInflater.from(context).inflate(
            R.layout.home_title, mDataBinding.deviceNavBar.leftNavView, false)
        mDataBinding.deviceNavBar.leftNavView?.addView(infoView, infoLayoutParams)

        // Search and scan share ViewClickHandler and differ only in the index 0 or 1.
        mDataBinding.deviceNavBar.findViewById<ImageView>(R.id.search).setOnClickListener(ViewClickHandler(0, this@DeviceListFragment))
        mDataBinding.deviceNavBar.findViewById<ImageView>(R.id.scan).setOnClickListener(ViewClickHandler(1, this@DeviceListFragment))

        mDataBinding.deviceNavBar.setNavigationSearchTextChangeCallBack(SearchFilterListener(this@DeviceListFragment))
        mDataBinding.deviceNavBar.setNavigationBackCallBack(this@DeviceListFragment)

        mDataBinding.deviceRecycleView.layoutManager = LinearLayoutManager(mDataBinding.deviceRecycleView.context)
        mDataBinding.deviceRecycleView.adapter = deviceAdapter
        mDataBinding.deviceRecycleView.addItemDecoration(itemDecoration)
        mDataBinding.refreshLayout.setOnRefreshListener(RefreshListener(this@DeviceListFragment))

        // The adapter starts from the current LiveData value, which may be null before the first
        // load. Later lists arrive through the observers registered in initView.
        topBannerAdapter = AnnouncementBannerAdapter(bannerViewModel.annoBeans.value)
        topBannerAdapter!!.setOnBannerListener(BannerClickHandler(0, this@DeviceListFragment))
        mDataBinding.bannerTop.setAdapter(topBannerAdapter).addBannerLifecycleObserver(this)

        bannerAdapter = AppAdBannerAdapter(this, bannerViewModel.appAdBeans.value)
        val banner = mDataBinding.banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this)
        banner.setIndicator(CircleIndicator(context))
        // Top and bottom banners share BannerClickHandler and differ only in the index 0 or 1.
        bannerAdapter?.setOnBannerListener(BannerClickHandler(1, this@DeviceListFragment))

        mDataBinding.indexBar.apply {
            isCompare = true
            bind()
            // The cast relies on the LinearLayoutManager assigned to deviceRecycleView above, so
            // that assignment must come first.
            layoutManager = mDataBinding.deviceRecycleView.layoutManager as LinearLayoutManager
        }

        pageStateView = LoadingHelper.getInstance().bind(mDataBinding.contentFrame, ResetClickListener(this@DeviceListFragment))

        // Size the placeholder view to the system status bar height
        mDataBinding.viewStatusBar.layoutParams = (mDataBinding.viewStatusBar.layoutParams as LinearLayout.LayoutParams).apply {
            val hostActivity = activity as Activity
            // getIdentifier returns 0 when the platform has no such dimen, and
            // getDimensionPixelSize then throws.
            val resourceId = hostActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
            height = hostActivity.resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * Sticky, so a refresh event posted while the fragment is stopped is delivered on the next
     * register in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DeviceRefreshEvent) {
        // Taken once: left in place, it would reload (and reset the filter) on every onStart.
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.showRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop. The guard avoids registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AccountChangeEvent) {
        viewModel.deviceToken = AccountManager.instance.currentUser?.token
        viewModel.showLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AccountUpdateEvent) {
        viewModel.deviceToken = AccountManager.instance.currentUser?.token
        viewModel.showLoading()
    }
}
