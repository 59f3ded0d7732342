/*
 * Function0 that, when invoked, opens the game-play web view activity through its companion launch
 * with the context, url, title and fullscreen flag captured at construction, and returns null.
 */
package glance.ui.sdk.activity;

import android.content.Context;

import androidx.lifecycle.k0;

import kotlin.jvm.functions.Function0;

public final class WebviewLaunchAction implements Function0 {
  public final Context context;
  public final String url;
  public final String title;
  public final Boolean fullscreen;

  public WebviewLaunchAction(Context context, String url, String title, Boolean fullscreen) {
    this.context = context;
    this.url = url;
    this.title = title;
    this.fullscreen = fullscreen;
  }

  @Override
  public final Object invoke() {
    k0<Boolean> state = GlanceGamePlayActivity.foregroundState;
    GCGamePlayWebviewActivity.Companion.launch(context, url, title, fullscreen);
    return null;
  }
}
