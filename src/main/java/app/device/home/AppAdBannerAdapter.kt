/*
 * Binds each ad banner entry to its banner slot by loading the entry's image URL into the holder's
 * ImageView with Glide, stretching it to fill the view.
 */
package app.device.home

import android.widget.ImageView
import app.banner.bean.AppAdBannerBean
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class AppAdBannerAdapter(
    fragment: DeviceListFragment, list: List<AppAdBannerBean?>?
) : BannerImageAdapter<AppAdBannerBean>(list) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: AppAdBannerBean,
        position: Int,
        size: Int
    ) {
        val imageView: ImageView = holder.imageView
        // FIT_XY scales the image to the view's exact size, ignoring its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(holder.itemView)
            .load(data.imgUrl)
            .into(holder.imageView)
    }
}
