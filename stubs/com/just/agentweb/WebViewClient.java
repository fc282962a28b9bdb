// Stand-in for AgentWeb's WebViewClient: the page client type an app hands to AgentWeb's builder.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
