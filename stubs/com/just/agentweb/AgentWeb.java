// Stand-in for AgentWeb: a WebView with a progress line, placed in a given parent, with its URL loader,
// JS entry and back handling parts.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    private final AgentBuilder builder;
    public WebCreator webCreator;
    public UrlLoader urlLoader;
    public IndicatorController indicatorController;
    /** Created by the caller on first use. */
    public JsAccessEntrace jsAccessEntrace;
    /** Created by the caller on the first back press. */
    public EventHandler eventHandler;
    public EventInterceptor eventInterceptor;
    /** The full-screen video handler; this stand-in plays no full-screen video, so there is none. */
    public Object video;

    public AgentWeb(AgentBuilder builder) {
        this.builder = builder;
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        return new AgentBuilder(activity);
    }

    /** Creates the WebView, with the indicator when asked for, in the builder's parent. */
    void ready() {
        Activity activity = builder.activity;
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.useIndicator) {
            WebIndicator indicator = new WebIndicator(activity);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgressValue(newProgress);
                }
            });
            indicatorController = new IndicatorController(indicator);
        }
        builder.parent.addView(frame, builder.layoutParams != null ? builder.layoutParams
                : new ViewGroup.LayoutParams(-1, -1));
        webCreator = new WebCreator(webView, frame);
        urlLoader = new UrlLoader(webView);
    }

    public static final class AgentBuilder {
        /** TAG_ACTIVITY: the web view is placed in an activity's view, which must not be null. */
        public static final int TAG_ACTIVITY = 1;

        private final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean useIndicator;
        public WebViewClient webViewClient;
        public int tag = TAG_ACTIVITY;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }
    }

    /** The agent before its web view is created; ready() creates it. */
    public static final class PreAgentWeb {
        public final AgentWeb agentWeb;
        public boolean isReady;

        public PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.ready();
                isReady = true;
            }
            return this;
        }
    }
}
