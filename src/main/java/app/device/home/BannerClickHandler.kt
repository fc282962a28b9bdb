package app.device.home

import android.content.Intent
import app.banner.bean.AnnoBannerBean
import app.banner.bean.AppAdBannerBean
import com.allatia.chain.chap.module.me.activity.WebActivity
import com.youth.banner.listener.OnBannerListener

/**
 * A tap on a banner of the device list (0 the announcement banner, 1 the image banner) opens its
 * url in WebActivity.
 */
class BannerClickHandler<T>(val index: Int, val fragment: DeviceListFragment) : OnBannerListener<T> {

    override fun OnBannerClick(data: T, position: Int) {
        val url = when (index) {
            0 -> (data as AnnoBannerBean).url
            else -> (data as AppAdBannerBean).url
        }
        val context = fragment.context ?: return
        context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
    }
}
