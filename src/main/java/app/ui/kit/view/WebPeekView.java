/*
 * Drives the layout's web view as a peek player: loadUrl starts the page, the client reports each
 * finished load to the presenter, and the controller calls map onto the web view's resume, pause,
 * stop and destroy.
 */
package app.ui.kit.view;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.kit.presenter.WebPresenter;
import glance.ui.sdk.R;

/**
 * A web peek's player: the layout's web view, loading the peek's page and telling its presenter when the page loaded.
 */
public class WebPeekView implements PlayerController {
    public final WebView webView;

    public WebPeekView(ViewGroup container, PeekRenderer renderer, WebPresenter presenter) {
        webView = container.findViewById(R.id.peek_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on each finished load, so a later navigation reports again.
                presenter.onPageLoaded();
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void play() {
        webView.onResume();
    }

    @Override
    public void pause() {
        webView.onPause();
    }

    @Override
    public void resume() {
        webView.onResume();
    }

    @Override
    public void finish() {
        webView.stopLoading();
    }

    @Override
    public void release() {
        // Must come last; a destroyed web view takes no further calls.
        webView.destroy();
    }
}
