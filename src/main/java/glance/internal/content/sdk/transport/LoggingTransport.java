/*
 * Implements the analytics transport by writing every call to Logger.info and sending nothing.
 * Event calls put the current thread's name in brackets first, so each log line can be matched to
 * the thread that raised it. Descriptor events are serialized with the shared Gson, while failure,
 * render and SDK events go through JsonSerializer with its second flag set to true. Setters and
 * lifecycle calls keep no state; they only log what they received.
 */
package glance.internal.content.sdk.transport;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import glance.internal.content.sdk.analytics.EventDescriptor;
import glance.internal.content.sdk.analytics.SdkFailureEvent;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.sdk.analytics.eventbus.events.RenderEvent;
import glance.sdk.analytics.eventbus.events.SdkEvent;
import glance.sdk.analytics.eventbus.events.session.Mode;

public final class LoggingTransport implements AnalyticsTransport {

  /**
   * A single Gson with default settings serves every instance, since it is static. Gson instances
   * are thread-safe, which matters because calls arrive from whichever thread logs.
   */
  public final static Gson gson = new GsonBuilder().create();

  @Override
  public final void sendAdEvent(String eventName, String package_name) {
    Logger.info("[%s] sendAdEvent#%s:(%s)", Thread.currentThread().getName(), eventName, package_name);
  }

  @Override
  public final void sendEngagementEvent(String eventName, String arg) {
    Logger.info("[%s] sendEngagementEvent#%s:(%s)", Thread.currentThread().getName(), eventName, arg);
  }

  @Override
  public final void logEventWithString(EventDescriptor event, String arg) {
    // The event appears twice, by its canonical name and as full Gson JSON, followed by the string
    // argument. A null event throws NullPointerException at getCanonicalName.
    Logger.info("[%s] logEvent#%s(%s, %s)", Thread.currentThread().getName(), event.getCanonicalName(), gson.toJson(event),
        arg);
  }

  @Override
  public final void logSdkFailureEvent(SdkFailureEvent event) {
    Logger.info("[%s] logSdkFailureEvent#(%s, %s)", Thread.currentThread().getName(), event.eventName, JsonSerializer.toJson(event, true));
  }

  @Override
  public final void logAppPackageAgg(glance.internal.content.sdk.AppPackageAggEvent event, String json) {
    // Only the JSON string is logged; the event object is not read.
    Logger.info("[%s] logAppPackageAgg#(%s)", Thread.currentThread().getName(), json);
  }

  @Override
  public final void clear() {
    Logger.info("clear()");
  }

  @Override
  public final void sendDiagnostics() {
    Logger.info("sendDiagnostics no-op");
  }

  @Override
  public final void logEventWithBundle(EventDescriptor event, Bundle b) {
    Logger.info("[%s] logEvent#%s(%s, %s)", Thread.currentThread().getName(), event.getCanonicalName(), gson.toJson(event),
        b);
  }

  @Override
  public final void initialize() {
    Logger.info("initialize()");
  }

  @Override
  public void sendInteractionsData() {
    Logger.info("sendInteractionsData()");
  }

  @Override
  public void logBeacon(String beacon, Bundle bundle) {
    // bundle.toString() is called directly, so a null bundle throws NullPointerException here.
    Logger.info("logBeacon(%s, %s)", beacon, bundle.toString());
  }

  @Override
  public void logDisabledStateEvent(String url, String basicURL) {
    // Uses the same logEvent# tag as logEvent but has no mode, so the two kinds of line differ
    // only by the missing feedSessionMode part.
    Logger.info("[%s] logEvent#(%s, %s)", Thread.currentThread().getName(), url, basicURL);
  }

  @Override
  public void logEvent(String url, String basicURL, Mode feedSessionMode) {
    Logger.info("[%s] logEvent#(%s, %s) feedSessionMode#[%s]", Thread.currentThread().getName(), url, basicURL, feedSessionMode);
  }

  @Override
  public final void sendGamingEvent(String eventName, String arg) {
    Logger.info("[%s] sendGamingEvent#%s:(%s)", Thread.currentThread().getName(), eventName, arg);
  }

  @Override
  public void setContentConfigStore(ContentConfigStore contentConfigStore) {
    Logger.info("setContentConfigStore [%s]", contentConfigStore);
  }

  @Override
  public void logRenderEvent(RenderEvent renderEvent) {
    // Render events use a lowercase logevent# tag, so a search for logEvent# misses them.
    Logger.info("[%s] logevent#(%s, %s)", Thread.currentThread().getName(), renderEvent.getEventName(), JsonSerializer.toJson(renderEvent, true));
  }

  @Override
  public void sendCustomEvent(long customScreenId, Bundle bundle, String screenName) {
    // The log shows the third argument first, then the numeric id and the bundle, so a line reads
    // screenName:(id, bundle).
    Logger.info("[%s] sendCustomEvent#%s:(%s, %s)", Thread.currentThread().getName(), screenName, customScreenId, bundle);
  }

  @Override
  public void setConfigApi(ConfigApi configApi) {
    Logger.info("setConfigApi [%s]", configApi);
  }

  @Override
  public void setPreferredNetworkType(int networkType) {
    Logger.info("setPreferredNetworkType [%d]", networkType);
  }

  @Override
  public void setRegionResolver(RegionProvider regionProvider) {
    Logger.info("setRegionResolver [%s]", regionProvider);
  }

  @Override
  public void start() {
    Logger.info("start()");
  }

  @Override
  public void stop() {
    Logger.info("stop()");
  }

  @Override
  public void logSdkEvent(SdkEvent event) {
    Logger.info("[%s] logSdkEvent#(%s, %s)", Thread.currentThread().getName(), event.getEventType(), JsonSerializer.toJson(event, true));
  }

  @Override
  public void identify(String method) {
    Logger.info("[%s] identify(%s)", Thread.currentThread().getName(), method);
  }
}
