/*
 * Function0 that opens the game-play web view activity with the context, url, title and fullscreen
 * flag captured at construction each time it is invoked, and returns null.
 */
package glance.ui.sdk.activity;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class WebviewLaunchTask implements Function0 {
  public final Context context;
  public final String url;
  public final String title;
  public final Boolean fullscreen;

  public WebviewLaunchTask(Context context, String url, String title, Boolean fullscreen) {
    this.context = context;
    this.url = url;
    this.title = title;
    this.fullscreen = fullscreen;
  }

  @Override
  public final Object invoke() {
    GCGamePlayWebviewActivity.Companion.launch(context, url, title, fullscreen);
    return null;
  }
}
