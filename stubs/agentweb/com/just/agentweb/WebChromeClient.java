// Stands in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry reachable here
// serves. Written from the app's callers.
package com.just.agentweb;

/** The page's chrome client (title, progress); AgentWeb sets it on its web view as it is. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
