package glance.ui.sdk.activity;

import glance.render.sdk.GlanceWebView;
import glance.render.sdk.RenderUnlockListener;

public final class WebViewLifecycleCallback implements RenderUnlockListener {
  public final GlanceGamePlayActivity activity;

  public WebViewLifecycleCallback(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  /**
   * Reads the activity's game view at call time. If it is null, both unlock events are dropped
   * without error.
   */
  @Override
  public final void onFailure() {
    GlanceWebView webView = activity.gameView;
    if (webView != null) {
      webView.onUnlockFailed();
    }
  }

  @Override
  public final void onSuccess() {
    GlanceWebView webView = activity.gameView;
    if (webView != null) {
      webView.onPostUnlock();
    }
  }
}
