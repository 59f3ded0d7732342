package com.inmobi.koral.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Mirrors WebViewClient callbacks, with an extra int timestamp on page start and finish.
 */
public interface IWebViewDelegate {

    /**
     * Triggered when the webpage url has been changed
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    void doUpdateVisitedHistory (WebView webview, String s, boolean isReload);

    /**
     * Called when web page has started loading.
     */
    void onPageStarted(WebView view, String url, Bitmap favicon, int timestamp);

    void onPageFinished(WebView view, String url, int timestamp);

}
