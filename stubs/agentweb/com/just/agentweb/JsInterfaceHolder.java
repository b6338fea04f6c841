// Stands in for AgentWeb's JsInterfaceHolder (com.just.agentweb), which no registry reachable
// here serves. Written from the app's callers.
package com.just.agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** Adds Java objects to the page's JavaScript under a name. */
public final class JsInterfaceHolder {
    private final WebView webView;
    private final AgentWeb.SecurityType securityType;

    JsInterfaceHolder(WebView webView, AgentWeb.SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    /** window[name] in the page calls the object's @JavascriptInterface methods. */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (securityType == AgentWeb.SecurityType.STRICT_CHECK && !hasJsMethod(object)) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no @JavascriptInterface method");
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJsMethod(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
