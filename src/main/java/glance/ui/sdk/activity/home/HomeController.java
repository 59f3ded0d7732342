package glance.ui.sdk.activity.home;

import android.app.Activity;

import glance.render.sdk.jsBridge.callback.WebBridgeCallback;

/**
 * The web host of a screen that shows a page outside the home tabs (the game-play screen): the
 * screen, and the bridge callback of the tab it came from, if any.
 */
public final class HomeController implements WebBridgeHost {
  public final Activity activity;
  public final WebBridgeCallback tabCallback;

  public HomeController(Activity activity, WebBridgeCallback tabCallback) {
    this.activity = activity;
    this.tabCallback = tabCallback;
  }
}
