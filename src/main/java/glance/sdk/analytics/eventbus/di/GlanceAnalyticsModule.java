/*
 * Supplies the Dagger graph with the context and transport list passed in at construction. It also
 * builds a broadcaster whose methods call the same method on each transport in turn. With an empty
 * list, every broadcaster call does nothing.
 */
package glance.sdk.analytics.eventbus.di;

import android.content.Context;
import android.os.Bundle;

import dagger.Provides;

import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.sdk.analytics.eventbus.events.session.Mode;
import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster;

import java.util.List;

import javax.inject.Singleton;

/**
 * Gives the event bus the application context and a broadcaster that hands every event to each
 * analytics transport, in list order.
 */
@dagger.Module
public final class GlanceAnalyticsModule {
    private final Context context;
    private final List<AnalyticsTransport> transports;

    /**
     * The list is held as given, and the broadcaster iterates it on each call.
     */
    public GlanceAnalyticsModule(Context context, List<AnalyticsTransport> transports) {
        this.context = context;
        this.transports = transports;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public AnalyticsBroadcaster provideAnalyticsBroadcaster() {
        // Each method loops over the transports in list order. If one transport throws, the
        // exception ends the loop, and the later transports miss that call.
        return new AnalyticsBroadcaster() {
            @Override
            public void initialize() {
                for (AnalyticsTransport transport : transports) transport.initialize();
            }

            @Override
            public void start() {
                for (AnalyticsTransport transport : transports) transport.start();
            }

            @Override
            public void stop() {
                for (AnalyticsTransport transport : transports) transport.stop();
            }

            @Override
            public void logBeacon(String beacon, Bundle bundle) {
                for (AnalyticsTransport transport : transports) transport.logBeacon(beacon, bundle);
            }

            @Override
            public void logDisabledStateEvent(String eventType, String json) {
                for (AnalyticsTransport transport : transports) transport.logDisabledStateEvent(eventType, json);
            }

            @Override
            public void logEvent(String eventType, String json, Mode mode) {
                for (AnalyticsTransport transport : transports) transport.logEvent(eventType, json, mode);
            }
        };
    }
}
