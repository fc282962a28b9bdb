// Stand-in for AgentWeb's EventInterceptor: gets a back press before the WebView's history.
package com.just.agentweb;

public interface EventInterceptor {

    /** True when the back press is consumed. */
    boolean event();
}
