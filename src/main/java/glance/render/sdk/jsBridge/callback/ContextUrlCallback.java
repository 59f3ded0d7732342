package glance.render.sdk.jsBridge.callback;

import android.content.Context;

/**
 * Opens a link that a game page asks for, from the given context (GameView's page bridge).
 */
public interface ContextUrlCallback {
  void launchGame(Context context, String url);
}
