package app.net.api

import app.prefs.NetworkPrefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit of the app. Its base URL is the NetworkPrefs setting, read on each use, so a
 * changed setting takes effect on the next call. client is the same Retrofit.
 */
object RetrofitHolder {

    private val okHttpClient by lazy { OkHttpClient.Builder().build() }

    private var current: Retrofit? = null
    private var currentUrl: String? = null

    val retrofit: Retrofit
        @Synchronized get() {
            val baseUrl = NetworkPrefs().baseUrl
            if (current == null || currentUrl != baseUrl) {
                current = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build()
                currentUrl = baseUrl
            }
            return current!!
        }

    val client: Retrofit
        get() = retrofit

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
