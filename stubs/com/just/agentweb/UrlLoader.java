// Stand-in for AgentWeb's URL loader: loads a URL into the WebView with the request headers kept for its origin.
package com.just.agentweb;

import android.webkit.WebView;

import java.util.Map;

public class UrlLoader {

    private final WebView webView;
    public final HttpHeaders httpHeaders = new HttpHeaders();

    UrlLoader(WebView webView) {
        this.webView = webView;
    }

    /** Null or empty headers load the URL plainly. */
    public void loadUrl(String url, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
