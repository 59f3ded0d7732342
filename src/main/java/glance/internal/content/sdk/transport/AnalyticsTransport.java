/*
 * Declares the analytics sink that the content SDK sends events through. It carries named ad,
 * engagement, gaming and custom events, descriptor-based events, and SDK failure, render and SDK
 * events. It also has setters for config, region and network preference. It inherits further
 * calls, among them the three-argument logEvent that sendNotificationEvent builds on.
 */
package glance.internal.content.sdk.transport;

import android.os.Bundle;

import glance.internal.content.sdk.analytics.EventDescriptor;
import glance.internal.content.sdk.analytics.SdkFailureEvent;
import glance.internal.sdk.commons.ExtraComponent;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.sdk.analytics.eventbus.events.RenderEvent;
import glance.sdk.analytics.eventbus.events.SdkEvent;
import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster;

public interface AnalyticsTransport extends ExtraComponent,
    AnalyticsBroadcaster {

  void sendAdEvent(String eventName, String package_name);

  void sendEngagementEvent(String eventName, String arg);

  void logEventWithString(EventDescriptor event, String arg);

  void logSdkFailureEvent(SdkFailureEvent event);

  void clear();

  void logEventWithBundle(EventDescriptor event, Bundle b);

  void sendInteractionsData();

  void sendGamingEvent(String eventName, String arg);

  void setContentConfigStore(ContentConfigStore contentConfigStore);

  void logRenderEvent(RenderEvent renderEvent);

  void sendCustomEvent(long id, Bundle b, String endpoint);

  void setConfigApi(ConfigApi configApi);

  void setPreferredNetworkType(int networkType);

  void setRegionResolver(RegionProvider regionProvider);

  void logSdkEvent(SdkEvent event);

  void logAppPackageAgg(glance.internal.content.sdk.AppPackageAggEvent event, String json);

  /** A notification event goes the way of the transport's other named events (logEvent, under its name). */
  default void sendNotificationEvent(glance.internal.content.sdk.analytics.NotificationEvent event, String json) {
    // The event name fills logEvent's first string slot and the raw JSON fills the second, always
    // with Mode.DEFAULT; in LoggingTransport these print as url and basicURL.
    logEvent(event.getEventName(), json, glance.sdk.analytics.eventbus.events.session.Mode.DEFAULT);
  }

  void identify(String method);

  void sendDiagnostics();
}
