/*
 * Hosts a full-screen AgentWeb page, reached by the route /service/game, that loads the url passed
 * in the route extras. initView builds the web view inside a custom layout, prefixes relative urls
 * with the H5 base address, loads the page and exposes a JsBridgeProxy to page scripts under the
 * name AndroidWebView. Links stay inside the WebView only when WebActivity.isTrustedUrl accepts
 * them against the start url; all other links go to an external ACTION_VIEW handler. Key events
 * and the bar's back button go to AgentWeb first, and every resume calls onH5PageInit() in the
 * page.
 */
package com.garrolin.libservice.component.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.garrolin.libbase.base.activity.BaseRxActivity;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.StatusBarHelper;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;
import com.garrolin.libservice.component.common.BarView;

@Route(path = "/service/game")
public class GameActivity extends BaseRxActivity {
    /**
     * ARouter fills this from the extra named url; initView may rewrite it before the page loads.
     */
    @Autowired(name = "url")
    String url;
    @BindView(R2.id.contentLayout)
    LinearLayout mContentLayout;
    @BindView(R2.id.barView)
    BarView barView;

    private AgentWeb agentWeb;
    /**
     * The empty onProgressChanged keeps the base progress handling out. The page title is mirrored
     * into the bar.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            barView.setTitle(title);
        }
    };

    @Override
    protected void initBase() {
        super.initBase();
        StatusBarHelper.setSystemBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_trans), ContextCompat.getColor(this, R.color.black));
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_game;
    }

    @Override
    protected void initListener() {
        super.initListener();
        barView.setLeftListener(view -> onBackClick(view));
    }

    @Override
    protected void initView() {
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(mContentLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // GameActivity.this.url is the page's start url, since the parameter named
                        // url shadows the field. An accepted url loads in place; any other url is
                        // handed to whatever app handles ACTION_VIEW. If no app handles it, the
                        // exception is ignored and nothing happens.
                        if (WebActivity.isTrustedUrl(url, GameActivity.this.url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                GameActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException ignore) {
                            }
                        }
                        // Returning true in both branches stops the WebView from loading the url
                        // by itself.
                        return true;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Request-based callbacks go to the AgentWeb client's own handling, not to
                        // the check above.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebGameLayout(this))
                .interceptUnkownUrl();
        // Only non-empty urls that lack "http" are treated as relative. For example, "vip/center"
        // becomes the H5 base plus "vip/center", and because it contains "vip" the status bar
        // turns transparent with light text. Absolute urls skip both steps.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = ServerConfig.get().getUrlH5() + url;

            if (url.contains("vip")) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.color_trans)
                        .init();
            }
        }
        // The url must be final before go() is called. The bridge is then registered on the same
        // AgentWeb as AndroidWebView, the name page scripts use to reach JsBridgeProxy.
        agentWeb = builder.createAgentWeb().ready().go(url);
        agentWeb.getJsInterfaceHolder().addJavaObject("AndroidWebView", new JsBridgeProxy(agentWeb, this));
    }

    @Override
    public void onDestroy() {
        // The web lifecycle is torn down before the activity's own destroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key event, the activity never sees it; otherwise the default
        // handling applies.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackClick(View view) {
        // When back() returns false, the activity finishes. A null agentWeb makes the click do
        // nothing.
        if (agentWeb!=null&&!agentWeb.back()){
            finish();
        }
    }

    /**
     * Gives AgentWeb the view tree that hosts the page, inflated from view_web_game with no
     * parent.
     */
    public static class WebGameLayout implements IWebLayout {
        FrameLayout layout;
        WebView webView;

        public WebGameLayout(Context context) {
            layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_web_game,null);
            ButterKnife.bind(this, layout);
        }

        @NonNull
        @Override
        public ViewGroup getLayout() {
            return layout;
        }

        @Nullable
        @Override
        public WebView getWebView() {
            // Returns whatever the webView field holds after binding; AgentWeb gets this as the
            // web view to use.
            return webView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, evaluating onH5PageInit()
        // in the loaded page.
        agentWeb.getJsAccessEntrace().callJs("onH5PageInit()");
    }
}
