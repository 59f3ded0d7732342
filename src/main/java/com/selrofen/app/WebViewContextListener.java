/*
 * Runs once when the activity's context becomes available: it sets the activity's injected flag
 * first, then casts the activity's component to FragmentInjector and calls injectFragment().
 */
package com.selrofen.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WebViewContextListener implements OnContextAvailableListener {

    public final WebViewBaseActivity webViewActivity;

    /**
     * Takes a WebViewActivity but stores it as its base type, which is enough to reach the
     * injected flag and generatedComponent().
     */
    public WebViewContextListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!webViewActivity.injected) {
            webViewActivity.injected = true;
            FragmentInjector injector = (FragmentInjector) webViewActivity.generatedComponent();
            injector.injectFragment();
        }
    }
}
