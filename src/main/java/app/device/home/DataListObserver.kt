/*
 * Shows the layoutAnno area with the new banner list when the list has entries, and hides the area
 * when it is empty. The unchecked cast expects a list of AnnoBannerBean.
 */
package app.device.home

import android.view.View
import androidx.lifecycle.Observer
import app.banner.bean.AnnoBannerBean

class DataListObserver<T>(val fragment: DeviceListFragment) : Observer<T> {
    override fun onChanged(t: T) {
        t as List<AnnoBannerBean>
        if (t.isEmpty()) {
            fragment.mDataBinding.layoutAnno.visibility = View.GONE
        } else {
            fragment.mDataBinding.layoutAnno.visibility = View.VISIBLE
            fragment.topBannerAdapter?.setDatas(t)
            fragment.topBannerAdapter?.notifyDataSetChanged()
        }
    }

}
