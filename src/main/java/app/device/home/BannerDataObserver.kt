package app.device.home

import android.view.View
import app.banner.bean.AppAdBannerBean
import androidx.lifecycle.Observer

class BannerDataObserver(val fragment: DeviceListFragment): Observer<List<AppAdBannerBean>> {

    override fun onChanged(value: List<AppAdBannerBean>) {
        val data: List<AppAdBannerBean> = value

        // An empty list only hides the banner, and the adapter keeps its previous items.
        if (data.isEmpty()) {
            fragment.mDataBinding.banner.visibility = View.GONE
        } else {
            fragment.mDataBinding.banner.visibility = View.VISIBLE
            fragment.bannerAdapter?.setDatas(data)
            fragment.bannerAdapter?.notifyDataSetChanged()
        }
    }
}
