/*
 * Services a web page bridge needs from its host: render config and state, permission, URL and
 * network checks, event logging, deeplinks, lock and unlock requests, and window changes such as
 * fullscreen and title. It also supplies app metadata and timing.
 */
package glance.render.sdk.jsBridge.callback;

import glance.content.sdk.model.AppMeta;
import glance.content.sdk.model.GlanceCreator;
import glance.render.sdk.RenderConfig;
import glance.render.sdk.RenderState;

public interface WebBridgeCallback {
  RenderConfig getWebContext();

  RenderState getWebParams();

  boolean hasPermission(String permission);

  boolean isAllowedUrl(String url);

  boolean isDarkMode();

  boolean isNetworkAvailable();

  void logEvent(String eventName, String eventData);

  void openDeeplink(String deeplink, String data, String source, String extras);

  /**
   * Lock and unlock requests may throw the checked IllegalAccessException, so callers must catch
   * or declare it.
   */
  void requestLock() throws IllegalAccessException;

  void requestUnlock() throws IllegalAccessException;
  
  void setFullscreen(boolean fullscreen);

  void setKeepScreenOn(boolean keepScreenOn);

  void setCreator(GlanceCreator glanceCreator);

  void setTitle(String title);

  void finishActivity();

  AppMeta getAppMeta();

  long getElapsedTime();

  long getStartTime();
}
