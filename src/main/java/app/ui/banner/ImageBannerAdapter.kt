/*
 * Shows announcement beans in a banner carousel. Each page inflates banner_ad_item_view, and
 * binding writes the bean's content into the page's title TextView.
 */
package app.ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.bean.AnnoBannerBean
import com.allatia.chain.chap.R
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(dataList: List<AnnoBannerBean>?) :
    BannerAdapter<AnnoBannerBean, ImageBannerAdapter.BannerViewHolder>(
        dataList
    ) {

    //创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // attachToRoot is false because the banner's RecyclerView adds the view itself.
        val itemView: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.banner_ad_item_view, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: AnnoBannerBean?,
        position: Int,
        size: Int
    ) {
        // Null data or null content sets the text to null, which a TextView shows as empty.
        holder?.rootView?.findViewById<TextView>(R.id.title)?.text = data?.content

    }

    class BannerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
