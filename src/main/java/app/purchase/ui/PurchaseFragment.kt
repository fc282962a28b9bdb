/*
 * Runs the purchase screen. A lazily built view model holds the data, and the observer classes in
 * this package read it back through the public binding, view model and adapter. initView attaches
 * one observer to each LiveData and then asks for a refresh. A tap on a discount item or a
 * quantity label writes to the view model and calls recalculate, and the result comes back through
 * the result observer. Login and logout events from EventBus replace the observed account.
 */
package app.purchase.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import account.manager.AccountManager
import app.R
import app.base.fragment.BaseFragment
import app.databinding.FragmentVipNewBinding
import app.discount.DiscountAdapter
import app.discount.viewmodel.DiscountViewModel
import app.event.LoginEvent
import app.event.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PurchaseFragment : BaseFragment<FragmentVipNewBinding>(), DiscountAdapter.ClickListener,
    View.OnClickListener {

    /*初始化viewModel内容*/
    val viewModel by lazy { DiscountViewModel() }

    val adapter by lazy { DiscountAdapter() }

    // 供观察者类访问数据绑定
    val binding: FragmentVipNewBinding
        get() = mDataBinding

    /**
     * Checks only the tapped item, unchecks the others and records the tapped item as the
     * selection.
     */
    override fun onItemClick(position: Int) {
        viewModel.itemsLiveData.value?.let {
            for (i in 0 until it.size) {
                if (i == position) {
                    it[i].checked = true
                    //设置最优惠额度
                    viewModel.selectedItem = it[i]
                } else {
                    it[i].checked = false
                }
            }
        }
        // Setting the same list again notifies the observers, so the list observer redraws the
        // changed check marks.
        viewModel.itemsLiveData.value = viewModel.itemsLiveData.value
        viewModel.recalculate()
    }

    override fun initView() {
        viewModel.itemsLiveData.observe(this, ListObserver(this))
        viewModel.descriptionLiveData.observe(this, TitleObserver(this))
        viewModel.quantityLiveData.observe(this, CountObserver(this))
        viewModel.accountLiveData.observe(this, AccountObserver(this))
        viewModel.resultLiveData.observe(this, DiscountObserver(this))
        viewModel.getLoadState().observe(this, RefreshStateObserver(this))
        viewModel.refresh()
        adapter.listener = this
    }

    override fun initData() {
        mDataBinding.recyclerView.apply {
            // Three columns match the three-per-row arithmetic in GridSpacingDecoration.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@PurchaseFragment.adapter
            addItemDecoration(GridSpacingDecoration())
        }
        mDataBinding.tvQuantity1.setOnClickListener(this)
        mDataBinding.tvQuantity2.setOnClickListener(this)
        mDataBinding.tvQuantity3.setOnClickListener(this)
        mDataBinding.tvQuantity4.setOnClickListener(this)
        mDataBinding.tvQuantity5.setOnClickListener(this)
        mDataBinding.btnMinus.setOnClickListener(IndexedClickListener(0, this))
        mDataBinding.btnPlus.setOnClickListener(IndexedClickListener(1, this))
        mDataBinding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        // The buy button only shows a short toast.
        mDataBinding.tvToBuy.setOnClickListener {
            Toast.makeText(context, "支付功能维护中", Toast.LENGTH_SHORT).show()
        }
        // Sizes the status-bar spacer to the platform's status_bar_height dimension; the cast
        // requires the spacer to sit in a LinearLayout.
        val statusBarLayoutParams = mDataBinding.viewStatusBar.layoutParams as LinearLayout.LayoutParams
        val hostActivity = activity as Activity
        statusBarLayoutParams.height =
            hostActivity.resources.getDimensionPixelSize(hostActivity.resources.getIdentifier("status_bar_height", "dimen", "android"))
        // Assigning the params back makes the view lay out again with the new height.
        mDataBinding.viewStatusBar.layoutParams = statusBarLayoutParams
    }

    override fun getLayoutId() = R.layout.fragment_vip_new

    /**
     * Each quantity label's own text is the quantity, so a label must hold a plain integer or
     * toInt throws. Views that are not TextViews are ignored.
     */
    override fun onClick(view: View) {
        (view as? TextView)?.text?.let {
            val quantity = it.toString().toInt()
            viewModel.quantityLiveData.value = quantity
            viewModel.recalculate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // This runs on the main thread because a LiveData value must be set there.
        viewModel.accountLiveData.value = AccountManager.instance.currentUser
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber registers twice, hence the check; events arrive from
        // the first onStart until onDestroy, so a sign-out made while stopped is not missed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LogoutEvent) {
        // A null account makes AccountObserver show placeholders and disable buying.
        viewModel.accountLiveData.value = null
    }
}
