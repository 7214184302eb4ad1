// Stand-in for the HSP UI SDK (not the real library): a WebView on the core's activity that loads the
// URI's page, with the WebView's client events handed to the container.
package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrorio.hsp.HSPCore;

public abstract class WebViewBaseContainer {
    private final HSPUiUri mUri;
    protected final WebView mWebView;

    public WebViewBaseContainer(HSPUiUri uri) {
        mUri = uri;
        mWebView = new WebView(HSPCore.getInstance().getActivity());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                WebViewBaseContainer.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewBaseContainer.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebViewBaseContainer.this.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return WebViewBaseContainer.this.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return WebViewBaseContainer.this.onJsConfirm(view, url, message, result);
            }
        });
    }

    void show() {
        Activity activity = HSPCore.getInstance().getActivity();
        activity.addContentView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public HSPUiUri getUiUri() {
        return mUri;
    }

    protected void onResume() {
        String url = getWebUrl();
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    protected void onPause() {
        mWebView.onPause();
    }

    protected String getWebUrl() {
        return mUri.getParameter("url");
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    protected boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    protected boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
