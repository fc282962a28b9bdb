/*
 * Loads banner data and publishes it to observers. A HomeDataLoader reports back to this view
 * model as its listener. showLoading starts a load, and a successful load splits the returned
 * Triple into LiveData fields.
 */
package app.banner.viewmodel

import android.app.Application
import app.banner.bean.AnnoBannerBean
import app.banner.bean.AppAdBannerBean
import app.banner.bean.MyBannerBean
import app.paging.PageResult
import app.paging.PagingModel
import app.paging.PagingViewModel
import com.allatia.chain.chap.ChainApp
import app.home.HomeDataLoader
import androidx.lifecycle.MutableLiveData

class BannerViewModel(app: Application) : PagingViewModel<Triple<List<AppAdBannerBean>, List<AnnoBannerBean>, List<MyBannerBean>>>(app) {
    var appAdBeans = MutableLiveData<List<AppAdBannerBean>>()
    var annoBeans = MutableLiveData<List<AnnoBannerBean>>()
    private val loader: HomeDataLoader by lazy {
        HomeDataLoader()
    }

    init {
        // Registering here creates the lazy loader during construction, so the listener is set
        // before any load starts.
        loader.setListener(this)
    }

    override fun showLoading() {
        super.showLoading()
        loader.load()
    }

    override fun onLoadSucceeded(model: PagingModel<*>, data: Triple<List<AppAdBannerBean>, List<AnnoBannerBean>, List<MyBannerBean>>, vararg result: PageResult) {
        // Setting LiveData.value works only on the main thread, so the loader must call back
        // there; only the first two lists of the Triple are published.
        appAdBeans.value = data.first
        annoBeans.value = data.second
    }

    override fun onLoadFailed(model: PagingModel<*>, error: String?, vararg result: PageResult) {
    }
}
