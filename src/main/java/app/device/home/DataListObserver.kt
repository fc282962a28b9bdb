package app.device.home

import android.view.View
import o.o.o_2

class DataListObserver<T>(val viewModel: DeviceListFragment) : o_2<T> {
    override fun a(t: T) {
        t as List<String>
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
