package com.allatia.chain.chap.module.me.activity

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.activity.BaseActivity
import com.allatia.chain.chap.R
import d.l.a.a1
import d.l.a.b1
import d.l.a.d1
import d.l.a.d_2
import d.l.a.g0
import d.l.a.h0
import d.l.a.i0
import d.l.a.j0
import d.l.a.l
import d.l.a.m0
import d.l.a.n1
import d.l.a.o0
import d.l.a.o_2
import d.l.a.p0
import d.l.a.r0
import java.util.Objects

/**
 * Loads the page given by the "url" extra into body.
 */
class WebActivity : BaseActivity() {
    private var webDelegate: d_2? = null
    /**
     * Each time a page becomes visible, this calls the page's hideHeader function with no
     * arguments.
     */
    private val pageCallback: n1 = object : n1() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            val agentWeb: d_2? = webDelegate
            if (agentWeb != null) {
                var jsEntry: p0? = agentWeb.p
                // The JS entry is created on first use, cached in agentWeb.p and reused afterward.
                if (jsEntry == null) {
                    val webView = (agentWeb.d_4 as g0).l
                    jsEntry = r0(webView)
                    agentWeb.p = jsEntry
                }
                (jsEntry as o_2).b("hideHeader", null)
            }
        }
    }

    override fun initData() {
        // url is null when the extra is missing.
        val  url = intent.getStringExtra("url")
        val body = this.findViewById<ConstraintLayout>(R.id.body)
        // 读取静态字段以触发 d_2 的类初始化
        val classInit = d_2.a_4
        val builder = d_2.b(this)
        val layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        builder.b = body
        builder.d = layoutParams
        builder.c = true
        builder.e = pageCallback
        if (builder.g == 1) {
            Objects.requireNonNull(body, "ViewGroup is null,Please check your parameters .")
        }
        var webView: WebView? = null
        val creator = d_2.c(d_2(builder, null))
        creator.a()
        // a() runs a second time only when b is still false after the first call.
        if (!creator.b) {
            creator.a()
        }
        val agentWeb: d_2 = creator.a_4
        val urlLoader = agentWeb.q as a1
        val headerManager: j0 = urlLoader.b
        Objects.requireNonNull(headerManager)
        // 按 scheme://authority 分组保存请求头
        val origin: String? = if (TextUtils.isEmpty(url)) {
            url
        } else {
            val uri = Uri.parse(url)
            uri.scheme + "://" + uri.authority
        }
        val headers: Map<String, String>?
        if (headerManager.a_4.get(origin) == null) {
            headers = o.e.a()
            headerManager.a_4.put(origin, headers)
        } else {
            headers = headerManager.a_4.get(origin)
        }
        urlLoader.a(url, headers)
        // The progress indicator starts only for a non-empty url.
        if (!TextUtils.isEmpty(url)) {
            val indicatorHolder: o0? = agentWeb.g
            if (indicatorHolder != null) {
                val indicator: l? = indicatorHolder.a
                if (indicator != null) {
                    indicator.a()
                }
            }
        }
        // This must be set before any back press, since onBackPressed uses !! on it.
        webDelegate = agentWeb
        val webCreator: d1? = agentWeb.d_4
        if (webCreator != null) {
            webView = (webCreator as g0).l
        }
        // Zoom, wide viewport, single-column layout and overview mode are set after the load call.
        // Each is skipped when webView or settings is null.
        if (webView != null) {
            val settings: WebSettings? = webView.settings
            if (settings != null) {
                settings.setSupportZoom(true)
            }
        }
        if (webView != null) {
            val settings: WebSettings? = webView.settings
            if (settings != null) {
                settings.useWideViewPort = true
            }
        }
        if (webView != null) {
            val settings: WebSettings? = webView.settings
            if (settings != null) {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }
        }
        if (webView != null) {
            val settings: WebSettings? = webView.settings
            if (settings != null) {
                settings.loadWithOverviewMode = true
            }
        }
    }

    /**
     * The interceptor gets the back press first, then WebView history. Default back runs only when
     * neither handles it.
     */
    override fun onBackPressed() {
        val agentWeb: d_2 = webDelegate!!
        // The back handler is built on the first back press and cached in j_2.
        if (agentWeb.j_2 == null) {
            val webView = (agentWeb.d_4 as g0).l
            var eventInterceptor: i0? = agentWeb.v
            if (eventInterceptor == null) {
                val interceptorSource: m0? = agentWeb.r
                // The interceptor is taken from r only when r is a b1.
                if (interceptorSource is b1) {
                    eventInterceptor = interceptorSource as i0
                    agentWeb.v = eventInterceptor
                } else {
                    eventInterceptor = null
                }
            }
            agentWeb.j_2 = h0(webView, eventInterceptor)
        }
        val backHandler: h0 = agentWeb.j_2
        val interceptor: i0? = backHandler.b
        var handled = true
        // A true result from interceptor.a() consumes the back press.
        if (interceptor == null || !interceptor.a()) {
            val webView = backHandler.a
            if (webView != null && webView.canGoBack()) {
                backHandler.a.goBack()
            } else {
                handled = false
            }
        }
        if (!handled) super.onBackPressed()
    }

    override val layoutId: Int get() {
        return R.layout.app_image_preview_activity
    }
}
