/*
 * Runs the device list screen: it requests storage and phone-state permissions, wires up the
 * navigation bar, device list, two banners, index bar and loading view, and starts the first
 * loads. initView runs the permission checks itself, using XXPermissions helpers, and throws on
 * misuse only in debug builds. It then calls PermissionFragment only when some permission is not
 * yet granted. Data moves one way: the two view models publish LiveData, and the observers
 * registered in initView write it into the views and adapters that initData sets up. EventBus
 * refresh and account events reload through the device view model, and the subscription lasts from
 * the first onStart to onDestroy.
 */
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
import android.view.ViewGroup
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
import app.banner.bean.AppAdBannerBean
import app.banner.viewmodel.BannerViewModel
import app.base.fragment.BaseFragment
import app.databinding.FragmentDevicesBinding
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
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.lang.reflect.Field
import java.util.Objects
import com.allatia.chain.library.loading.LoadingHandle
import com.allatia.chain.library.loading.LoadingHelper
import com.hjq.permissions.AndroidVersion
import com.hjq.permissions.ManifestRegisterException
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class DeviceListFragment: BaseFragment<FragmentDevicesBinding>() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Lazy and cached on first use: if the fragment has no context at that moment the value stays
     * null, and every deviceAdapter?. call afterwards does nothing.
     */
    val deviceAdapter by lazy { context?.let { DeviceAdapter(it) } }
    val itemDecoration by lazy { SpacingDecoration() }
    /**
     * ViewModelProvider(this) scopes both view models to this fragment, so the same instances come
     * back for it across configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(DeviceListViewModel::class.java) }
    val bannerViewModel by lazy { ViewModelProvider(this).get(BannerViewModel::class.java) }

    /**
     * Assigned in initData from LoadingHelper.bind over the content frame; it is null until then.
     */
    var pageStateView: LoadingHandle<*>? = null

    override fun getLayoutId(): Int { return R.layout.fragment_devices }

    var popup: QMUIPopup? = null
    /**
     * BannerDataObserver reads this with safe calls, so ad data that arrives before initData
     * assigns it is not passed to any adapter.
     */
    var bannerAdapter: BannerImageAdapter<AppAdBannerBean>? = null
    var topBannerAdapter: AnnouncementBannerAdapter? = null

    /**
     * Builds a list popup over viewModel.filterItems that is 106dp wide and wrap-content high,
     * shifted 36dp left, dimmed to 0.6 and with 4dp corners. It shows the popup at the navigation
     * bar's right action and keeps it in popup. The !! throws if that action view is null.
     */
    override fun onReady() {
        val menuAdapter = PopupMenuAdapter(viewModel.filterItems)
        val itemClickListener = CategoryClickListener(this)
        val pop = QMUIPopups.listPopup(context, QMUIDisplayHelper.dp2px(context, 106), ViewGroup.LayoutParams.WRAP_CONTENT, menuAdapter, itemClickListener)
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
        // With no host activity the whole permission block is skipped; the observers and loads
        // after it still run.
        if (hostContext != null) {
            if (XXPermissions.sDebugMode == null) {
                // The debuggable flag is read once and cached in XXPermissions.sDebugMode. In debug builds the
                // checks below throw on misuse; in release builds the request is quietly skipped
                // instead.
                XXPermissions.sDebugMode = (hostContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            }
            // sDebugMode is filled in just above whenever it was null, so this read always has a
            // value.
            val debugMode: Boolean = XXPermissions.sDebugMode

            // Walk the context wrappers up to the hosting FragmentActivity
            var current: Context? = hostContext
            var fragmentActivity: FragmentActivity? = null
            // Example: a ContextThemeWrapper around a FragmentActivity takes one step through
            // baseContext. A context that is neither a FragmentActivity nor a ContextWrapper, or
            // whose baseContext is null, ends the loop with fragmentActivity still null.
            while (true) {
                if (current is FragmentActivity) {
                    fragmentActivity = current
                    break
                }
                if (current is ContextWrapper) {
                    current = current.baseContext
                    if (current != null) {
                        continue
                    }
                }
                break
            }

            // The cases are checked in the order null, finishing, destroyed. Debug builds throw on
            // the first failing case; release builds just mark the activity invalid and request
            // nothing.
            val activityValid: Boolean
            if (fragmentActivity == null) {
                if (debugMode) {
                    throw IllegalArgumentException("The Activity must be a subclass of FragmentActivity, Please directly inherit AppCompatActivity")
                }
                activityValid = false
            } else if (fragmentActivity.isFinishing) {
                if (debugMode) {
                    throw IllegalStateException("The Activity has been finishing, Please manually determine the status of the Activity")
                }
                activityValid = false
            } else if (!fragmentActivity.isDestroyed) {
                activityValid = true
            } else {
                if (debugMode) {
                    throw IllegalStateException("The Activity has been destroyed, Please manually determine the status of the Activity")
                }
                activityValid = false
            }

            if (activityValid) {
                val permissionsValid: Boolean
                // An empty list throws in debug builds and skips the request otherwise.
                if (permissions.isNotEmpty()) {
                    if (debugMode) {
                        // Only permissions declared as string constants of the permission class are accepted
                        val knownPermissions = ArrayList<String>()
                        // Fields are read with get(null), so only static String fields of Permission
                        // count. If the class declares no fields, the whole check is skipped.
                        val declaredFields: Array<Field> = Permission::class.java.declaredFields
                        if (declaredFields.isNotEmpty()) {
                            for (field in declaredFields) {
                                // Only fields whose declared type is String are collected; fields
                                // of other types are passed over.
                                if (String::class.java.equals(field.type)) {
                                    try {
                                        knownPermissions.add(field.get(null) as String)
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Exact string match: each requested permission must equal one
                            // collected constant, otherwise the exception names it.
                            for (permission in permissions) {
                                if (!knownPermissions.contains(permission)) {
                                    throw IllegalArgumentException("The $permission is not a dangerous permission or special permission")
                                }
                            }
                        }
                    }
                    permissionsValid = true
                } else {
                    if (debugMode) {
                        throw IllegalArgumentException("The requested permission cannot be empty")
                    }
                    permissionsValid = false
                }

                if (permissionsValid) {
                    if (debugMode) {
                        val scopedStorage: Boolean = XXPermissions.sScopedStorage
                        // Any of the three storage names counts, so with READ and WRITE requested
                        // here this manifest check runs in every debug build that reaches it.
                        if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                            || permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                            || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            // Find the asset cookie of the own apk to read its manifest
                            val assets: AssetManager = hostContext.assets
                            val sourceDir = hostContext.applicationInfo.sourceDir
                            var cookie = 0
                            // A non-zero cookie identifies the apk inside the AssetManager.
                            // addOverlayPath is tried first by reflection. If that fails, the
                            // cookie becomes the matching index in getApkPaths plus one, e.g.
                            // sourceDir at index 2 gives cookie 3.
                            try {
                                cookie = assets.javaClass.getDeclaredMethod("addOverlayPath", String::class.java)
                                    .invoke(assets, sourceDir) as Int
                            } catch (e: Exception) {
                                try {
                                    e.printStackTrace()
                                    @Suppress("UNCHECKED_CAST")
                                    val apkPaths = assets.javaClass.getDeclaredMethod("getApkPaths")
                                        .invoke(assets) as Array<String>?
                                    if (apkPaths != null) {
                                        for (i in apkPaths.indices) {
                                            if (apkPaths[i].equals(sourceDir)) {
                                                cookie = i + 1
                                                break
                                            }
                                        }
                                    }
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }
                            }
                            // Cookie 0 means neither lookup found the apk, and the manifest
                            // attribute checks are skipped without error.
                            if (cookie != 0) {
                                // IOException and XmlPullParserException are printed and end the
                                // check; the IllegalStateException and IllegalArgumentException
                                // thrown inside are not caught here and leave initView.
                                try {
                                    val parser: XmlResourceParser = hostContext.assets
                                        .openXmlResourceParser(cookie, "AndroidManifest.xml")
                                    // Only the first application start tag is checked, then the
                                    // loop breaks.
                                    while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                                        // Every event other than the start of the application tag
                                        // is stepped over with next().
                                        if (parser.eventType != XmlPullParser.START_TAG || "application" != parser.name) {
                                            parser.next()
                                            continue
                                        }
                                        val targetSdkVersion = hostContext.applicationInfo.targetSdkVersion
                                        val requestLegacyStorage = parser.getAttributeBooleanValue(
                                            "http://schemas.android.com/apk/res/android",
                                            "requestLegacyExternalStorage", false)
                                        // From target SDK 29 the app needs
                                        // requestLegacyExternalStorage="true" when
                                        // MANAGE_EXTERNAL_STORAGE is requested or XXPermissions.sScopedStorage is
                                        // false.
                                        if (targetSdkVersion >= 29 && !requestLegacyStorage
                                            && (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)) {
                                            throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the manifest file")
                                        }
                                        // Reached only when the check above passed. Example:
                                        // target 30, requestLegacyExternalStorage true, no
                                        // MANAGE_EXTERNAL_STORAGE and scopedStorage false pass the
                                        // first check but throw here.
                                        if (targetSdkVersion >= 30
                                            && !permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage) {
                                            throw IllegalArgumentException("Please adapt the scoped storage, or use the MANAGE_EXTERNAL_STORAGE permission")
                                        }
                                        break
                                    }
                                    parser.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: XmlPullParserException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // When background location is requested, the list may hold only the fine,
                        // coarse and background location names; any other entry throws.
                        if (permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            for (permission in permissions) {
                                if ("android.permission.ACCESS_FINE_LOCATION" != permission
                                    && "android.permission.ACCESS_COARSE_LOCATION" != permission
                                    && "android.permission.ACCESS_BACKGROUND_LOCATION" != permission) {
                                    throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                                }
                            }
                        }
                        // The first match wins, from MANAGE_EXTERNAL_STORAGE (30) down to 23 when
                        // none of the listed names is present. The three permissions requested
                        // here match none, so the app needs target SDK 23 or more.
                        val requiredTargetSdk: Int
                        if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            requiredTargetSdk = 30
                        } else if (permissions.contains("android.permission.ACCEPT_HANDOVER")) {
                            requiredTargetSdk = 28
                        } else if (!permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                            && !permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                            && !permissions.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                            if (!permissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                && !permissions.contains("android.permission.ANSWER_PHONE_CALLS")
                                && !permissions.contains("android.permission.READ_PHONE_NUMBERS")) {
                                requiredTargetSdk = 23
                            } else {
                                requiredTargetSdk = 26
                            }
                        } else {
                            requiredTargetSdk = 29
                        }
                        if (hostContext.applicationInfo.targetSdkVersion < requiredTargetSdk) {
                            throw RuntimeException("The targetSdkVersion SDK must be $requiredTargetSdk or more")
                        }
                    }
                    // This runs in release builds too. MANAGE_EXTERNAL_STORAGE may not be combined
                    // with READ or WRITE_EXTERNAL_STORAGE, and below Android 11 those two are
                    // appended to it. The list here has no MANAGE_EXTERNAL_STORAGE, so this block
                    // changes nothing.
                    if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                            || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            throw IllegalArgumentException("Please do not apply for these two permissions dynamically")
                        }
                        if (!AndroidVersion.isAndroid11()) {
                            permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                        }
                    }
                    // READ_PHONE_STATE is added next to READ_PHONE_NUMBERS only when
                    // AndroidVersion.isAndroid8() is false.
                    if (!AndroidVersion.isAndroid8() && permissions.contains("android.permission.READ_PHONE_NUMBERS")
                        && !permissions.contains("android.permission.READ_PHONE_STATE")) {
                        permissions.add("android.permission.READ_PHONE_STATE")
                    }
                    // BODY_SENSORS is added next to ACTIVITY_RECOGNITION only when
                    // AndroidVersion.isAndroid10() is false.
                    if (!AndroidVersion.isAndroid10() && permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                        && !permissions.contains("android.permission.BODY_SENSORS")) {
                        permissions.add("android.permission.BODY_SENSORS")
                    }
                    // This runs after the additions above, so any permission appended there must
                    // also be declared in the manifest.
                    if (debugMode) {
                        // Every requested permission must also be declared in the manifest
                        val manifestPermissions: List<String>? = try {
                            // requestedPermissions holds this package's uses-permission names. A
                            // missing package is printed and then handled like an empty
                            // declaration list.
                            PermissionUtils.asArrayList(hostContext.packageManager
                                .getPackageInfo(hostContext.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            null
                        }
                        // An apk that declares no permissions at all throws ManifestRegisterException() without a
                        // permission name.
                        if (manifestPermissions == null || manifestPermissions.isEmpty()) {
                            throw ManifestRegisterException()
                        }
                        // ApplicationInfo.minSdkVersion exists only from API 24. Below that, 23 is
                        // assumed, which counts as below 26, 29 and 30 in the loop.
                        val minSdkVersion: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            hostContext.applicationInfo.minSdkVersion
                        } else {
                            23
                        }
                        // Below each minSdk threshold a permission also needs its older companion
                        // declared. For example, with minSdk 28 READ_PHONE_NUMBERS passes without
                        // READ_PHONE_STATE, while with minSdk 25 it needs it.
                        for (permission in permissions) {
                            if (minSdkVersion < 30 && "android.permission.MANAGE_EXTERNAL_STORAGE" == permission) {
                                if (!manifestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                                    throw ManifestRegisterException("android.permission.READ_EXTERNAL_STORAGE")
                                }
                                if (!manifestPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    throw ManifestRegisterException("android.permission.WRITE_EXTERNAL_STORAGE")
                                }
                            }
                            if (minSdkVersion < 29 && "android.permission.ACTIVITY_RECOGNITION" == permission
                                && !manifestPermissions.contains("android.permission.BODY_SENSORS")) {
                                throw ManifestRegisterException("android.permission.BODY_SENSORS")
                            }
                            if (minSdkVersion < 26 && "android.permission.READ_PHONE_NUMBERS" == permission
                                && !manifestPermissions.contains("android.permission.READ_PHONE_STATE")) {
                                throw ManifestRegisterException("android.permission.READ_PHONE_STATE")
                            }
                            // NOTIFICATION_SERVICE is the one name excused from the manifest
                            // check.
                            if ("android.permission.NOTIFICATION_SERVICE" != permission && !manifestPermissions.contains(permission)) {
                                throw ManifestRegisterException(permission)
                            }
                        }
                    }
                    // A request starts only if at least one permission is not yet granted.
                    // requireNonNull throws if XXPermissions returns no interceptor. beginRequest
                    // gets a fresh ArrayList copy of the list, together with PermissionCallback.
                    if (!PermissionUtils.isGrantedPermissions(hostContext, permissions)) {
                        Objects.requireNonNull(XXPermissions.getInterceptor())
                        PermissionFragment.beginRequest(fragmentActivity, ArrayList(permissions), true, PermissionCallback)
                    }
                }
            }
        }

        // The observers are tied to the fragment's own lifecycle (this), not to a view lifecycle.
        // Each one writes its LiveData into the views and adapters of this fragment.
        viewModel.filteredDevices.observe(this, DeviceListObserver(this))
        bannerViewModel.appAdBeans.observe(this, BannerDataObserver(this))
        bannerViewModel.annoBeans.observe(this, DataListObserver(this))
        viewModel.getLoadState().observe(this, StatusObserver(this))

        // The token is null when there is no current user. It is set before showLoading, and the
        // account event handlers below repeat the same two steps.
        viewModel.deviceToken = AccountManager.instance.currentUser?.token
        viewModel.showLoading()
        bannerViewModel.showLoading()

        UpdateDialog.instance.apply {
            // The callback is set before versionChecker.load() so its result already has a handler.
            updateCallback = UpdateHandler(this@DeviceListFragment)
            versionChecker.load()
        }
    }

    override fun initData() {
        val infoLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Inflated with attachToRoot false so it can be added with explicit params: wrap-content
        // width and full parent height. If leftNavView is null, the view is inflated but never
        // added.
        val infoView = LayoutInflater.from(context).inflate(
            R.layout.home_title, mDataBinding.deviceNavBar.leftNavView, false)
        mDataBinding.deviceNavBar.leftNavView?.addView(infoView, infoLayoutParams)

        // Both icons share ViewClickHandler and are told apart by 0 for search and 1 for scan.
        // BannerClickHandler below uses 0 and 1 the same way for the top and ad banners.
        mDataBinding.deviceNavBar.findViewById<ImageView>(R.id.search).setOnClickListener(ViewClickHandler(0, this@DeviceListFragment))
        mDataBinding.deviceNavBar.findViewById<ImageView>(R.id.scan).setOnClickListener(ViewClickHandler(1, this@DeviceListFragment))

        mDataBinding.deviceNavBar.setNavigationSearchTextChangeCallBack(SearchFilterListener(this@DeviceListFragment))
        mDataBinding.deviceNavBar.setNavigationBackCallBack(this@DeviceListFragment)

        // This LinearLayoutManager is also handed to the index bar below, which is why the cast
        // there holds.
        mDataBinding.deviceRecycleView.layoutManager = LinearLayoutManager(mDataBinding.deviceRecycleView.context)
        mDataBinding.deviceRecycleView.adapter = deviceAdapter
        mDataBinding.deviceRecycleView.addItemDecoration(itemDecoration)
        mDataBinding.refreshLayout.setOnRefreshListener(RefreshListener(this@DeviceListFragment))

        // Both banner adapters start from the view models' current values, which are null before
        // any data arrives. Later lists reach them through the observers registered in initView.
        topBannerAdapter = AnnouncementBannerAdapter(bannerViewModel.annoBeans.value)
        topBannerAdapter!!.setOnBannerListener(BannerClickHandler(0, this@DeviceListFragment))
        mDataBinding.bannerTop.setAdapter(topBannerAdapter).addBannerLifecycleObserver(this)

        bannerAdapter = AppAdBannerAdapter(this, bannerViewModel.appAdBeans.value)
        // addBannerLifecycleObserver ties the banner to this fragment's lifecycle, as for the top
        // banner above; only this ad banner gets a CircleIndicator.
        val banner = mDataBinding.banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this)
        banner.setIndicator(CircleIndicator(context))
        bannerAdapter?.setOnBannerListener(BannerClickHandler(1, this@DeviceListFragment))

        // isCompare is set before bind(), and DeviceListObserver rebuilds the index letters only
        // while it is true.
        mDataBinding.indexBar.apply {
            isCompare = true
            bind()
            layoutManager = mDataBinding.deviceRecycleView.layoutManager as LinearLayoutManager
        }

        pageStateView = LoadingHelper.getInstance().bind(mDataBinding.contentFrame, ResetClickListener(this@DeviceListFragment))

        // Size the placeholder view to the system status bar height
        mDataBinding.viewStatusBar.layoutParams = (mDataBinding.viewStatusBar.layoutParams as LinearLayout.LayoutParams).apply {
            // activity as Activity throws if the fragment is detached. The placeholder takes the
            // platform's status_bar_height in pixels, e.g. 24 when that dimen resolves to 24px.
            val hostActivity = activity as Activity
            val resourceId = hostActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
            height = hostActivity.resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * Sticky, so a refresh event posted before the fragment registers is delivered when it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DeviceRefreshEvent) {
        // Taken once: left in place, it would reload (and reset the filter) on each later register.
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.showRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Events are received from the first onStart until onDestroy, so an account change made
        // while stopped is not missed. The guard avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This check matches the guarded register in onStart, so unregister runs only for a
        // subscriber that was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Account changes and account updates are handled the same way. Each reads the current user's
     * token again and calls showLoading on the device view model only; the banner view model is
     * left alone.
     */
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
