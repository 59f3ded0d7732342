/*
 * Hands an intent from the bridge to the post-unlock intent handler, with the game activity as
 * context and null for the other two arguments. The deeplink and package name appear only in the
 * log line written when that call throws.
 */
package glance.ui.sdk.activity;

import android.content.Intent;

import glance.internal.sdk.commons.Logger;
import glance.render.sdk.PostUnlockIntentHandler;
import glance.render.sdk.jsBridge.callback.IntentCallback;

public final class UnlockLaunchCallback implements IntentCallback {
  public final GlanceGamePlayActivity activity;

  public UnlockLaunchCallback(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleIntent(Intent intent, String deeplink, String appPackageName) {
    try {
      PostUnlockIntentHandler.getInstance().handleIntent(activity, intent, null, null);
    } catch (Exception e) {
      Logger.logFormat("Exception in GlanceJavaScriptBridgeImpl#launchAppAfterUnlock with deeplink:%s and appPackageName:%s",
          deeplink, appPackageName);
    }
  }
}
