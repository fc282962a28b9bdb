// Stand-in for AgentWeb's IndicatorController: holds the progress indicator over the WebView.
package com.just.agentweb;

public class IndicatorController {

    public final WebIndicator indicator;

    IndicatorController(WebIndicator indicator) {
        this.indicator = indicator;
    }
}
