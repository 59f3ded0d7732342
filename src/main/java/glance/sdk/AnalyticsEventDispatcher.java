/*
 * Fans analytics events out to every transport in the transports list. Each dispatch method loops
 * over the list and gives each transport the same event, shaped as that transport method expects:
 * Gson JSON of the whole event, JSON of the event's property bundle, or a Bundle assembled field
 * by field. Both transports and configApi must be set before the first call, because every loop
 * reads transports directly and the notification path also reads configApi. With an empty list
 * nothing is sent.
 */
package glance.sdk;

import android.os.Bundle;

import com.google.gson.Gson;

import glance.internal.content.sdk.analytics.GameStateEvent;
import glance.internal.content.sdk.analytics.NotificationEvent;
import glance.internal.content.sdk.analytics.ReferrerEvent;
import glance.internal.content.sdk.analytics.SdkFailureEvent;
import glance.internal.content.sdk.analytics.TurnOnDataEvent;
import glance.internal.content.sdk.analytics.gaming.GamingEventBase;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.util.BundleUtils;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.BatterySaverEngagementEvent;
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.MenuItemEngagement;
import glance.sdk.analytics.eventbus.events.engagement.WebDeeplinkEngagementEvent;

import java.util.List;

public final class AnalyticsEventDispatcher implements AnalyticsEventSink
{
  /**
   * Static, so every dispatcher instance shares this one serializer.
   */
  public static final Gson gson = new Gson();
  public List<AnalyticsTransport> transports;
  public ConfigApi configApi;

  @Override
  public void trackNotificationEvent(NotificationEvent event)
  {
    for (AnalyticsTransport transport : transports)
    {
      // The enabled flag is read again for each transport, so a change midway through the loop can
      // split transports between the two calls. While disabled, the event is still reported, but
      // through logDisabledStateEvent with its event name.
      if (configApi.isGlanceEnabled())
      {
        transport.sendNotificationEvent(event, gson.toJson(event));
      } else
      {
        transport.logDisabledStateEvent(event.getEventName(), gson.toJson(event));
      }
    }
  }

  @Override
  public void trackMenuItemEngagement(MenuItemEngagement event)
  {
    for (AnalyticsTransport transport : transports)
    {
      // The properties bundle is turned into JSON and then into a string for each transport.
      // Menu-item, battery-saver and web deeplink events all take this same engagement path.
      transport.sendEngagementEvent(
        event.getEventType(),
        BundleUtils.toJson(event.getProperties()).toString());
    }
  }

  @Override
  public void trackBatterySaverEngagement(BatterySaverEngagementEvent event) {
    for (AnalyticsTransport transport : transports)
    {
      transport.sendEngagementEvent(
              event.getEventType(),
              BundleUtils.toJson(event.getProperties()).toString());
    }
  }

  public void dispatchBasicEvent(ReferrerEvent event) {
    for (AnalyticsTransport transport : transports) {
      // A fresh Bundle is built inside the loop, so each transport receives its own copy and a
      // change one transport makes to it cannot reach the next.
      Bundle bundle = new Bundle();
      bundle.putLong("time", event.time);
      bundle.putString("eventType", event.eventType);
      bundle.putString("referrer", event.referrer);
      bundle.putString("uri", event.uri);
      transport.logEventWithBundle(event, bundle);
    }
  }

  public void dispatchWebDeeplinkEvent(WebDeeplinkEngagementEvent event) {
    for (AnalyticsTransport transport : transports) {
      transport.sendEngagementEvent(
              event.getEventType(), BundleUtils.toJson(event.getProperties()).toString());
    }
  }

  public void dispatchAnalyticsEvent(SdkFailureEvent event) {
    for (AnalyticsTransport transport : transports) {
      transport.logEventWithBundle(event, event.toBundle());
    }
  }

  public void dispatchGamingEvent(GamingEventBase event) {
    for (AnalyticsTransport transport : transports) {
      transport.sendGamingEvent(
        event.getEventType(),
        BundleUtils.toJson(event.getProperties()).toString());
    }
  }

  public void dispatchGameCenterEvent(TurnOnDataEvent event) {
    for (AnalyticsTransport transport : transports) {
      Bundle bundle = new Bundle();
      bundle.putLong("time", event.time);
      bundle.putString("eventType", event.eventType);

      // Unlike dispatchBasicEvent, the source key here is the fixed literal gameCenter rather than
      // a value from the event.
      bundle.putString("source", "gameCenter");
      transport.logEventWithBundle(event, bundle);
    }
  }

  public void dispatchGlanceStateEvent(GameStateEvent event) {
    for (AnalyticsTransport transport : transports) {
      Bundle bundle = new Bundle();
      bundle.putLong("sessionId", event.sessionId);
      bundle.putString("glanceId", event.glanceId);
      bundle.putString("gameId", event.gameId);
      bundle.putLong("time", event.time);
      bundle.putString("impressionId", event.impressionId);
      bundle.putString("eventType", event.eventType);
      bundle.putString("state", event.state);
      bundle.putString("intentTrigger", event.intentTrigger);
      // networkType is stored in its string form, so a value of 2 becomes "2".
      bundle.putString("networkType", String.valueOf(event.networkType));
      bundle.putString("mode", event.mode);
      bundle.putString("source", event.source);
      bundle.putString("extra", event.extra);
      transport.logEventWithBundle(event, bundle);
    }
  }

  @Override
  public void trackEvent(long timestamp, Bundle bundle, String eventType)
  {
    for (AnalyticsTransport transport : transports)
    {
      // The caller's bundle is passed on unchanged, so every transport receives the same instance.
      transport.sendCustomEvent(timestamp, bundle, eventType);
    }
  }
}
