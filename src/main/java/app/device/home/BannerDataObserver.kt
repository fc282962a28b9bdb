/*
 * Hides the fragment's ad banner for an empty list; otherwise shows it, passes the list to the
 * banner adapter and redraws it.
 */
package app.device.home

import android.view.View
import app.banner.bean.AppAdBannerBean
import androidx.lifecycle.Observer

class BannerDataObserver(val fragment: DeviceListFragment): Observer<List<AppAdBannerBean>> {

    override fun onChanged(value: List<AppAdBannerBean>) {
        if (value.isEmpty()) {
            fragment.mDataBinding.banner.visibility = View.GONE
        } else {
            fragment.mDataBinding.banner.visibility = View.VISIBLE
            fragment.bannerAdapter?.setDatas(value)
            fragment.bannerAdapter?.notifyDataSetChanged()
        }
    }
}
