/*
 * Loads the home-screen banners from the server and sorts them by type into three lists for the
 * paging listener. A response with status 0 counts as success, and the Triple is delivered in this
 * order: app ads, announcements, personal banners. Any other status, or a request error, goes to
 * fail with the server or exception message.
 */
package app.home

import android.text.Html
import app.api.bean.BannerServerBean
import app.api.bean.ChainWrapBean
import app.banner.bean.AnnoBannerBean
import app.banner.bean.AppAdBannerBean
import app.banner.bean.MyBannerBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class HomeDataLoader:PagingModel<Triple<List<AppAdBannerBean>, List<AnnoBannerBean>,List<MyBannerBean>>>() {
    override fun loadData() {
    RetrofitHolder.retrofit.create(ApiService::class.java)
        .getBanners()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            val wrapBeans: ChainWrapBean<List<BannerServerBean>> = it
            // Status 0 marks success. A null recordset still succeeds, with three empty lists.
            if(wrapBeans.status==0){
                val bannerServerBeans = wrapBeans.recordset
                val appAdBannerBeans = mutableListOf<AppAdBannerBean>()
                val myBannerBeans = mutableListOf<MyBannerBean>()
                val annoBannerBeans = mutableListOf<AnnoBannerBean>()
                //分类 轮播图 广告 公告
                bannerServerBeans?.forEach {
                    // A null or unknown type matches no branch, and that entry is dropped.
                    if(it.type.equals("app")){
                        val picUrl = it.pic
                        val url = it.url
                        appAdBannerBeans.add(AppAdBannerBean(picUrl!!, url!!))
                    }else if(it.type.equals("announcement")){
                        val content = it.description
                        val url = it.url
                        if (content != null) {
                            // fromHtml turns the announcement's HTML into plain text, so tags and
                            // entities do not appear in the banner.
                            val text = Html.fromHtml(content).toString()
                            annoBannerBeans.add(AnnoBannerBean(text, url!!))
                        }
                    }else if(it.type.equals("my")){
                        val picUrl = it.pic
                        val url = it.url
                        myBannerBeans.add(MyBannerBean(picUrl!!, url!!))
                    }
                }
                // isLoading is cleared before the listener is notified of the result.
                isLoading = false
                listener?.onLoadSucceeded(this,Triple(appAdBannerBeans, annoBannerBeans,myBannerBeans))
            }else{
                fail(wrapBeans.msg)
            }
        },{
            fail(it.message)
        })
    }
}
