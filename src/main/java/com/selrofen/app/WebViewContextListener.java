package com.selrofen.app;

import android.content.Context;

public final class WebViewContextListener implements androidx.activity.contextaware.d {

    public final WebViewBaseActivity webViewActivity;

    /**
     * Takes a WebViewActivity but stores it as its base type. The cast below relies on the
     * concrete subclass.
     */
    public WebViewContextListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void a(Context context) {
        // This guard keeps injection to a single run, even if the callback repeats.
        if (!webViewActivity.injected) {
            webViewActivity.injected = true;
            FragmentInjector2 injector = (FragmentInjector2) webViewActivity.K();
            WebViewActivity activity = (WebViewActivity) webViewActivity;
            injector.injectFragment();
        }
    }
}
