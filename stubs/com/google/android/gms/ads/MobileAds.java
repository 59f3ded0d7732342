// Stands in for Google Mobile Ads' public entry point (play-services-ads-api, which no reachable
// registry serves): initialize(context, listener) reports completion at once with no adapters;
// registerWebView (a page's in-web-view ads) keeps nothing: no ads are served.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }

    public static void registerWebView(WebView webView) {
        if (webView == null) {
            throw new IllegalArgumentException("webView is null");
        }
    }
}
