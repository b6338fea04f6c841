// Stands in for AgentWeb's JsAccessEntrace (com.just.agentweb, the library's spelling), which no
// registry reachable here serves. Written from the app's callers.
package com.just.agentweb;

import android.os.Looper;
import android.webkit.WebView;

/** Runs JavaScript in the page. */
public final class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Evaluates the script in the page, on the main thread. */
    public void callJs(String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.post(() -> webView.evaluateJavascript(js, null));
        }
    }
}
