// Stand-in for AgentWeb's WebCreator: holds the WebView that AgentWeb created in its parent.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebCreator {

    private final WebView webView;

    WebCreator(WebView webView, FrameLayout webParentLayout) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
