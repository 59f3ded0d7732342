/*
 * Declares the four tracking calls that AnalyticsEventDispatcher implements: a generic bundle
 * event plus menu-item, notification and battery-saver engagement events.
 */
package glance.sdk;

import android.os.Bundle;

import glance.internal.content.sdk.analytics.NotificationEvent;
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.BatterySaverEngagementEvent;
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.MenuItemEngagement;

public interface AnalyticsEventSink {
    /**
     * The dispatcher treats the first argument as the event timestamp and forwards it to
     * sendCustomEvent.
     */
    void trackEvent(long id, Bundle data, String eventType);

    void trackMenuItemEngagement(MenuItemEngagement event);

    void trackNotificationEvent(NotificationEvent event);

    void trackBatterySaverEngagement(BatterySaverEngagementEvent event);
}
