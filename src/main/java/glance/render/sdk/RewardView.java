/*
 * Hosts a scrollable web view and a progress bar for reward content, and tears the web view down
 * when this view leaves its window. destroy runs from the detach listener set in the constructor
 * and can also be called directly. After it runs, webView and progressBar are null, so any later
 * use must check for null.
 */
package glance.render.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import core.internal.commons.util.AppLogger;
import core.render.sdk.RewardController;
import core.render.sdk.RewardViewCallback;

import java.lang.ref.WeakReference;

public class RewardView extends FrameLayout {

    public ScrollableWebView webView;
    public ProgressBar progressBar;
    public static final int DEFAULT_STATE = 0;
    public boolean ready = false;
    public String url;
    public WeakReference<RewardController.Listener> listenerRef;
    public RewardViewCallback callback;

    public RewardView(Context context) {
        this(context, null);
    }

    public RewardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Teardown is tied to detach so the web view is released even if no owner calls destroy.
        // Attaching again does not rebuild it.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                destroy();
            }
        });
    }

    public void setCallback(RewardViewCallback callback) {
        this.callback = callback;
    }

    public void destroy() {
        AppLogger.instance.debug("destroy()", new Object[0]);
        try {
            // The view's lock keeps two destroy calls from tearing down at once. The null check
            // below turns a second call into a no-op for the web view.
            synchronized (this) {
                removeAllViews();
                if (webView != null) {
                    removeView(webView);
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.loadUrl("about:blank");
                    webView.removeAllViews();
                    webView.destroyDrawingCache();
                    webView.setDownloadListener(null);
                    webView.setOnLongClickListener(null);
                    webView.setWebViewClient(null);
                    webView.setWebChromeClient(null);
                    webView.destroy();
                    webView = null;
                }

                progressBar = null;
            }
        } catch (Exception e) {
            AppLogger.instance.warn("Exception in destroyCtaView", new Object[0]);
        }

    }
}
