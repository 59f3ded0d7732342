/*
 * A game impression that reports its id and sequence and starts custom events. When Glance is
 * enabled, startCustomEvent sends a start event straight to every transport of the hub's event
 * hub. It then returns a timed CustomGameEvent that reports to recorder when stopped. Subclasses
 * such as CustomGameImpression set the fields.
 */
package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;

import glance.content.sdk.model.ImpressionProvider;
import glance.internal.content.sdk.analytics.AnalyticsDispatcher;
import glance.internal.content.sdk.analytics.AnalyticsEventHub;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.DeviceNetworkType;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.GlanceConfigStore;

import java.util.Iterator;

public abstract class GameImpression implements ImpressionProvider
{
    public String impressionId;

    public GamingAnalyticsSession recorder;

    public int sequence;

    public long startTimeSeconds;

    public DeviceNetworkType networkType;

    public ConfigApi configApi;

    @Override
    public final int getSequence()
    {
        return sequence;
    }

    // Nullable
    @Override
    public final CustomGameEvent startCustomEvent(String gameId, String eventType, String extras)
    {
        GlanceConfigStore config = configApi;
        // A null config counts as enabled, so events still flow before a config is attached.
        boolean allowed = config == null || config.isGlanceEnabled();

        if (!allowed)
        {
            Logger.info("Glance disabled. customEventStarted analytics not allowed.");
            return null;
        }
        else
        {
            if (config != null)
                config.getGpid();

            GamingEventBase event = new CustomGameStartEvent(
                gameId,
                impressionId,
                eventType,
                startTimeSeconds,
                extras
            );

            // Hand the start event to every registered transport
            AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) ((CustomGameImpression) this).hub;
            // The casts just above require this to be a CustomGameImpression whose hub is an
            // AnalyticsDispatcher; otherwise a ClassCastException is thrown before anything is
            // sent.
            String startEventType = event.getEventType();
            // One timestamp is taken for the whole send, so every transport logs the same time.
            long currentTimeMillis = System.currentTimeMillis();
            Bundle properties = event.getProperties();
            AnalyticsEventHub eventHub = dispatcher.eventHub;
            // prepareProperties is applied to the Bundle once, before the loop, and the same
            // Bundle object is passed to each transport.
            AnalyticsEventHub.prepareProperties(properties);
            Iterator iterator = eventHub.transports.iterator();
            while (iterator.hasNext())
                ((AnalyticsTransport) iterator.next()).logEvent(currentTimeMillis, properties, startEventType);

            // The returned event appends "_ended" to the type and stays unfinished until the
            // caller invokes stop().
            return new CustomGameEvent(
                startTimeSeconds,
                recorder,
                gameId,
                eventType,
                extras,
                impressionId
            );
        }
    }

    @Override
    public final String getImpressionId()
    {
        return impressionId;
    }
}
