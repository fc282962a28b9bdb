/*
 * Fills three text views from title, subTitle and an AccountBean, each guarded by its own dirty
 * bit so that a change to one value rewrites only that view. Each setter stores its value, sets
 * its bit, notifies listeners and requests a rebind. executeBindings takes and clears all bits at
 * once, then tests each view's mask. The constructor sets bit 8, which lies in every mask, so the
 * first pass writes all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.me.bean.AccountBean;
import com.allatia.chain.chap.base.navigationbar.NavigationBar;
import androidx.databinding.DataBindingComponent;
import common.ui.binding.adapter.BindingAdapters;

/**
 * Binds title, subTitle and an AccountBean; the other views are only held by
 * FragmentVipNewBinding.
 */
public class FragmentVipNewBindingImpl extends FragmentVipNewBinding  {

    /**
     * Ids cover slots 4 to 19. Slots 0 to 3, including the SwipeRefreshLayout root in slot 0, are
     * found by binding tag.
     */
    public static final SparseIntArray viewIdIndex;
    public final TextView subTitleText;
    public final TextView titleText;
    /**
     * Bit 1 is title, bit 2 subTitle, bit 4 info, and bit 8 the initial full bind.
     */
    public long dirtyFlags;

    public FragmentVipNewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, viewIdIndex));
    }

    private FragmentVipNewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts follow FragmentVipNewBinding's parameter order. Slot 0, the root, goes in as
        // the SwipeRefreshLayout.
        super(bindingComponent, view, 0, (Button) views[7], (Button) views[6], (NavigationBar) views[5], (RecyclerView) views[13], (SwipeRefreshLayout) views[0], (TextView) views[15], (TextView) views[3], (TextView) views[16], (TextView) views[9], (TextView) views[10], (TextView) views[8], (TextView) views[11], (TextView) views[12], (TextView) views[14], (TextView) views[18], (TextView) views[19], (TextView) views[17], (View) views[4]);
        this.dirtyFlags = -1L;
        this.subTitleText = (TextView) views[1];
        this.subTitleText.setTag(null);
        this.titleText = (TextView) views[2];
        this.titleText.setTag(null);
        // Views held by the parent class get their binding tags cleared the same way as the two
        // fields held here.
        this.refreshLayout.setTag(null);
        this.tvAccountName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String titleValue = this.title;
        String subTitleValue = this.subTitle;
        AccountBean userInfoBean = this.info;
        // Each mask is one field's bit plus 8. After only setSubTitle, flags is 2, so 2 & 9 and 2
        // & 12 are 0 and only subTitleText is rewritten.
        long titleChanged = flags & 9;
        long subTitleChanged = flags & 10;
        long infoChanged = flags & 12;
        String userName = null;
        // A null AccountBean sets tvAccountName to null instead of leaving the old name.
        if (infoChanged != 0 && userInfoBean != null) {
            userName = userInfoBean.getUserName();
        }
        if (subTitleChanged != 0) {
            BindingAdapters.setText(this.subTitleText, subTitleValue);
        }
        if (titleChanged != 0) {
            BindingAdapters.setText(this.titleText, titleValue);
        }
        if (infoChanged != 0) {
            // tvAccountName shows the user name.
            BindingAdapters.setText(this.tvAccountName, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setInfo(AccountBean userInfoBean) {
        this.info = userInfoBean;
        synchronized (this) {
            // Bit 4 falls only inside the info mask of 12, so the title and subtitle views are
            // left alone.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setSubTitle(String str) {
        this.subTitle = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            // Bit 1 falls only inside the title mask of 9.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        // Setting several values before the scheduled pass yields one executeBindings that sees
        // all of their bits.
        requestRebind();
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.view_status_bar, 4);
        viewIdIndex.put(R.id.navigation, 5);
        viewIdIndex.put(R.id.btn_sub_core, 6);
        viewIdIndex.put(R.id.btn_add_core, 7);
        viewIdIndex.put(R.id.tv_core32, 8);
        viewIdIndex.put(R.id.tv_core128, 9);
        viewIdIndex.put(R.id.tv_core256, 10);
        viewIdIndex.put(R.id.tv_core320, 11);
        viewIdIndex.put(R.id.tv_core680, 12);
        viewIdIndex.put(R.id.product_recycle, 13);
        viewIdIndex.put(R.id.tv_discount_money, 14);
        viewIdIndex.put(R.id.tv_account_core, 15);
        viewIdIndex.put(R.id.tv_account_time, 16);
        viewIdIndex.put(R.id.tv_total_money, 17);
        viewIdIndex.put(R.id.tv_save_money, 18);
        viewIdIndex.put(R.id.tv_to_buy, 19);
    }
}
