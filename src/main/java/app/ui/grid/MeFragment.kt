package app.ui.grid

import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import account.manager.AccountManager
import app.R
import app.base.fragment.BaseFragment
import app.databinding.FragmentMeBinding
import app.event.LoginEvent
import app.event.LogoutEvent
import app.me.adapter.MeAdapter
import app.me.bean.AccountSettingBean
import app.me.bean.MeSettingBean
import app.me.bean.MeSettingType
import app.placeholder.LoginEntryHandler
import com.allatia.chain.chap.module.me.activity.SettingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * The "me" tab: a header with the signed-in user (or the login entry when signed out), one row per
 * MeSettingType that MeItemClickListener routes, and the settings page behind the bar's right icon.
 */
class MeFragment : BaseFragment<FragmentMeBinding>() {

    val adapter by lazy { MeAdapter(requireContext()) }

    override fun getLayoutId() = R.layout.fragment_me

    override fun initView() {
        val names = resources.getStringArray(R.array.me_setting_names)
        adapter.items.addAll(MeSettingType.values().map { MeSettingBean(it, names[it.ordinal], R.drawable.ic_placeholder) })
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        // The header's login button opens the login dialog only once this is set.
        mDataBinding.setDetailInfo(LoginEntryHandler())
    }

    override fun initData() {
        // The spacer takes the status bar's height, as on the purchase tab.
        val params = mDataBinding.viewStatusBar.layoutParams as LinearLayout.LayoutParams
        params.height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        mDataBinding.viewStatusBar.layoutParams = params
    }

    // The bar's right icon opens the settings page.
    override fun onReady() {
        startActivity(Intent(context, SettingActivity::class.java))
    }

    fun showAccount() {
        val user = AccountManager.instance.currentUser
        mDataBinding.setItemInfo(
            if (user == null) {
                AccountSettingBean(false, false, false, getString(R.string.me_not_login), "", "")
            } else {
                val machine = user.machine
                val expiry = machine.expired_at * 1000L
                AccountSettingBean(
                    true, expiry < System.currentTimeMillis(), machine.max > 0,
                    user.userName.ifEmpty { user.mobile },
                    getString(R.string.me_core, machine.current, machine.max),
                    getString(R.string.me_expire, Date(expiry))
                )
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        showAccount()
    }

    // The sign-out completes when the server answers, on the settings page or after it closed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LogoutEvent) {
        showAccount()
    }

    // Events are heard only while the tab is started: the header is read again each time it starts.
    override fun onStart() {
        super.onStart()
        showAccount()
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
}
