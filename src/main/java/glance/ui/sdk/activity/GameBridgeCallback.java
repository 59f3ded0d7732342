package glance.ui.sdk.activity;

import android.content.Context;

import glance.internal.sdk.commons.Logger;
import glance.render.sdk.jsBridge.callback.ContextUrlCallback;
import glance.render.sdk.utils.WebNavigator;

public final class GameBridgeCallback implements ContextUrlCallback {
  public final GlanceGamePlayActivity activity;

  public GameBridgeCallback(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  /**
   * Opens the link with the activity's feature registry and source "game_play"; a link that opens
   * nothing is logged.
   */
  public final void launchGame(Context context, String url) {
    WebNavigator.INSTANCE.openUrl(activity.featureRegistry, url, context, () -> {
      Logger.w("Game link not opened: " + url);
      return kotlin.Unit.INSTANCE;
    }, "game_play");
  }
}
