// Stands in for AgentWeb's IWebLayout (com.just.agentweb), which no registry reachable here
// serves. Written from the app's callers.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** The caller's own layout around the web view; a null web view gets one added to the layout. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
