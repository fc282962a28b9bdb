package app.device.home

import android.view.View
import androidx.lifecycle.Observer
import app.banner.bean.AnnoBannerBean

class DataListObserver<T>(val viewModel: DeviceListFragment) : Observer<T> {
    override fun onChanged(t: T) {
        t as List<AnnoBannerBean>
        // An empty list hides the announcement layout; otherwise the banner adapter gets the new
        // items.
        if (t.isEmpty()) {
            viewModel.mDataBinding.layoutAnno.visibility = View.GONE
        } else {
            viewModel.mDataBinding.layoutAnno.visibility = View.VISIBLE
            viewModel.topBannerAdapter?.setDatas(t)
            viewModel.topBannerAdapter?.notifyDataSetChanged()
        }
    }

}
