/*
 * Web bridge callback that does nothing: every void method ignores its arguments, queries answer
 * false, zero or null, and the constructor does not keep the host. A page driving this callback
 * cannot open links, change the screen or log events through it.
 */
package glance.ui.sdk.activity.home;

import glance.content.sdk.model.AppMeta;
import glance.content.sdk.model.GlanceCreator;
import glance.render.sdk.RenderConfig;
import glance.render.sdk.RenderState;
import glance.render.sdk.jsBridge.callback.WebBridgeCallback;

public final class EmptyBridgeCallback implements WebBridgeCallback {
  public EmptyBridgeCallback(WebBridgeHost host) {
  }

  @Override
  public final void requestLock() throws IllegalAccessException {
    // requestLock is the one method that fails, and every call throws IllegalAccessException, so
    // callers must catch it.
    throw new IllegalAccessException();
  }

  @Override
  public final void setCreator(GlanceCreator creator) {
  }

  @Override
  public final void finishActivity() {
  }

  @Override
  public final void setTitle(String title) {
  }

  @Override
  public final boolean isNetworkAvailable() {
    return false;
  }

  @Override
  public final AppMeta getAppMeta() {
    return null;
  }

  @Override
  public final RenderState getWebParams() {
    return null;
  }

  @Override
  public final boolean isAllowedUrl(String url) {
    // Every url is refused.
    return false;
  }

  @Override
  public final void setKeepScreenOn(boolean keepOn) {
  }

  @Override
  public final void requestUnlock() {
  }

  @Override
  public final RenderConfig getWebContext() {
    return null;
  }

  @Override
  public final long getElapsedTime() {
    return 0L;
  }

  @Override
  public final void openDeeplink(String deeplink, String packageName, String url, String source) {
  }

  @Override
  public final void setFullscreen(boolean fullscreen) {
  }

  @Override
  public final long getStartTime() {
    return 0L;
  }

  @Override
  public final void logEvent(String eventName, String payload) {
  }

  @Override
  public final boolean hasPermission(String permission) {
    return false;
  }

  @Override
  public final boolean isDarkMode() {
    // Dark mode is the only query that answers true.
    return true;
  }
}
