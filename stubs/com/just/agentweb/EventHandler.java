// Stand-in for AgentWeb's back-press handler: the WebView whose history a back press goes through, and the
// interceptor asked first.
package com.just.agentweb;

import android.webkit.WebView;

public class EventHandler {

    public final WebView webView;
    public final EventInterceptor interceptor;

    public EventHandler(WebView webView, EventInterceptor interceptor) {
        this.webView = webView;
        this.interceptor = interceptor;
    }
}
