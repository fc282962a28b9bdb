// Stand-in for AgentWeb's JsAccessEntrace: calls a JavaScript function of the loaded page.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView webView;

    public JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Calls the page's function by name, each non-null parameter passed as a JavaScript string. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (params[i] == null) {
                continue;
            }
            if (js.charAt(js.length() - 1) != '(') {
                js.append(',');
            }
            js.append('"').append(params[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        webView.evaluateJavascript(js.append(')').toString(), null);
    }
}
