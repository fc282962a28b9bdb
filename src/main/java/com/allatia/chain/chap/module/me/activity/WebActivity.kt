package com.allatia.chain.chap.module.me.activity

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.activity.BaseActivity
import com.allatia.chain.chap.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

/**
 * Loads the page given by the "url" extra into body.
 */
class WebActivity : BaseActivity() {
    private var webDelegate: AgentWeb? = null
    /**
     * Each time a page becomes visible, this calls the page's hideHeader function with no
     * arguments.
     */
    private val pageCallback: WebViewClient = object : WebViewClient() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            webDelegate?.jsAccessEntrace?.quickCallJs("hideHeader")
        }
    }

    override fun initData() {
        // url is null when the extra is missing.
        val  url = intent.getStringExtra("url")
        val body = this.findViewById<ConstraintLayout>(R.id.body)
        val layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        var webView: WebView? = null
        // This must be set before any back press, since onBackPressed uses !! on it.
        webDelegate = AgentWeb.with(this).setAgentWebParent(body, layoutParams).useDefaultIndicator()
            .setWebViewClient(pageCallback).createAgentWeb().ready().go(url)
        webView = webDelegate?.webCreator?.webView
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
        if (!webDelegate!!.back()) super.onBackPressed()
    }

    override val layoutId: Int get() {
        return R.layout.app_image_preview_activity
    }
}
