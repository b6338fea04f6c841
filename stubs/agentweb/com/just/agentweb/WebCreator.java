// Stands in for AgentWeb's WebCreator (com.just.agentweb), which no registry reachable here
// serves. Written from the app's callers.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives the web view AgentWeb made or took from the web layout. */
public final class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
