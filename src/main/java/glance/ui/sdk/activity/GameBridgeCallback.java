package glance.ui.sdk.activity;

import android.content.Context;

import glance.render.sdk.UnlockCallback;
import glance.render.sdk.jsBridge.callback.ContextUrlCallback;
import glance.render.sdk.utils.WebNavigator;

public final class GameBridgeCallback implements ContextUrlCallback {
  public final GlanceGamePlayActivity activity;

  public GameBridgeCallback(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  /**
   * Navigates with the activity's navigation config and source "game_play". The unlock callback
   * receives this bridge and the given context.
   */
  public final void launchGame(Context context, String url) {
    WebNavigator.navigate(activity.navigationConfig, url, context, new UnlockCallback(1, this, context), "game_play");
  }
}
