/*
 * Shows a web page for the url intent extra through AgentWeb, with the builder, loader and back
 * handling wired up by hand inside the activity. initData attaches the web view to the body
 * container and loads the URL with a header map shared per origin. It then shows the progress
 * indicator, enables zoom and wide-viewport layout, and stores the AgentWeb in webDelegate. Both
 * the page callback and onBackPressed read webDelegate: once a page becomes visible the page's
 * hideHeader function is called. A back press first goes to an interceptor or the page history,
 * and the activity finishes only if neither handles it.
 */
package com.allatia.chain.chap.module.me.activity

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.activity.BaseActivity
import com.allatia.chain.chap.R
import androidx.collection.ArrayMap
import com.just.agentweb.AgentWeb
import com.just.agentweb.EventHandler
import com.just.agentweb.EventInterceptor
import com.just.agentweb.IndicatorController
import com.just.agentweb.JsAccessEntrace
import com.just.agentweb.HttpHeaders
import com.just.agentweb.UrlLoader
import com.just.agentweb.WebCreator
import com.just.agentweb.WebIndicator
import com.just.agentweb.WebViewClient
import java.util.Objects

class WebActivity : BaseActivity() {
    /**
     * Set only at the end of initData and null before that; while null, the page callback skips
     * its JavaScript call.
     */
    private var webDelegate: AgentWeb? = null
    private val pageCallback: WebViewClient = object : WebViewClient() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            val agentWeb: AgentWeb? = webDelegate
            if (agentWeb != null) {
                var jsEntry: JsAccessEntrace? = agentWeb.jsAccessEntrace
                // The JS entry is created on first use, cached in agentWeb.jsAccessEntrace and reused afterward.
                if (jsEntry == null) {
                    val webView = agentWeb.webCreator.webView
                    jsEntry = JsAccessEntrace(webView)
                    agentWeb.jsAccessEntrace = jsEntry
                }
                // Calls the page's global hideHeader function with no arguments each time visible
                // content is committed.
                jsEntry.quickCallJs("hideHeader", null)
            }
        }
    }

    override fun initData() {
        val  url = intent.getStringExtra("url")
        // The layout must contain a view with id body, which becomes the web view's parent and is
        // filled by it.
        val body = this.findViewById<ConstraintLayout>(R.id.body)
        val builder = AgentWeb.with(this)
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        builder.parent = body
        builder.layoutParams = layoutParams
        builder.useIndicator = true
        builder.webViewClient = pageCallback
        // When the builder is tied to an activity, a missing body throws NullPointerException with
        // this message.
        if (builder.tag == AgentWeb.AgentBuilder.TAG_ACTIVITY) {
            Objects.requireNonNull(body, "ViewGroup is null,Please check your parameters .")
        }
        var webView: WebView? = null
        val creator = AgentWeb.PreAgentWeb(AgentWeb(builder))
        creator.ready()
        // ready() runs a second time only when isReady is still false after the first call.
        if (!creator.isReady) {
            creator.ready()
        }
        val agentWeb: AgentWeb = creator.agentWeb
        val urlLoader: UrlLoader = agentWeb.urlLoader
        val headerManager: HttpHeaders = urlLoader.httpHeaders
        Objects.requireNonNull(headerManager)
        // 按 scheme://authority 分组保存请求头
        val origin: String? = if (TextUtils.isEmpty(url)) {
            url
        } else {
            val uri = Uri.parse(url)
            uri.scheme + "://" + uri.authority
        }
        val headers: Map<String, String>?
        if (headerManager.headers.get(origin) == null) {
            headers = ArrayMap()
            headerManager.headers.put(origin, headers)
        } else {
            headers = headerManager.headers.get(origin)
        }
        urlLoader.loadUrl(url, headers)
        // The progress indicator is only shown when a URL was given, and each step checks for
        // null.
        if (!TextUtils.isEmpty(url)) {
            val indicatorHolder: IndicatorController? = agentWeb.indicatorController
            if (indicatorHolder != null) {
                val indicator: WebIndicator? = indicatorHolder.indicator
                if (indicator != null) {
                    indicator.show()
                }
            }
        }
        webDelegate = agentWeb
        val webCreator: WebCreator? = agentWeb.webCreator
        if (webCreator != null) {
            webView = webCreator.webView
        }
        // Zoom support, wide viewport, single-column layout and overview mode are set only when a
        // WebView and its settings exist.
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

    override fun onBackPressed() {
        // Requires initData to have run and set webDelegate.
        val agentWeb: AgentWeb = webDelegate!!
        // The back handler is built on the first back press and cached in eventHandler.
        if (agentWeb.eventHandler == null) {
            val webView = agentWeb.webCreator.webView
            var eventInterceptor: EventInterceptor? = agentWeb.eventInterceptor
            if (eventInterceptor == null) {
                val interceptorSource: Any? = agentWeb.video
                // The interceptor is taken from video only when video is an EventInterceptor.
                if (interceptorSource is EventInterceptor) {
                    eventInterceptor = interceptorSource
                    agentWeb.eventInterceptor = eventInterceptor
                } else {
                    eventInterceptor = null
                }
            }
            agentWeb.eventHandler = EventHandler(webView, eventInterceptor)
        }
        val backHandler: EventHandler = agentWeb.eventHandler
        val interceptor: EventInterceptor? = backHandler.interceptor
        // Stays true when the interceptor consumes the press or the page goes back in its history;
        // only otherwise does the activity's default back handling run.
        var handled = true
        // A true result from interceptor.event() consumes the back press.
        if (interceptor == null || !interceptor.event()) {
            val webView = backHandler.webView
            if (webView != null && webView.canGoBack()) {
                backHandler.webView.goBack()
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
