/*
 * Keeps the process-wide analytics component. initialize builds it once and points GlobalAnalytics
 * at its manager, and getComponent returns it, failing if initialize has not run yet.
 */
package glance.sdk.analytics.eventbus.di;

import android.content.Context;

import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.sdk.analytics.eventbus.AnalyticsEventBus;
import glance.sdk.analytics.eventbus.GlobalAnalytics;
import glance.sdk.feature_registry.FeatureRegistry;

import java.util.List;

/**
 * Holds the one event-bus component of the process, built by the SDK start (initialize) before
 * anything asks for it.
 */
public final class AnalyticsComponentHolder {
    /**
     * Volatile so that getComponent, which is unsynchronized, sees a component built on another
     * thread.
     */
    private static volatile GlanceAnalyticsComponent component;

    private AnalyticsComponentHolder() {
    }

    public static synchronized void initialize(Context context, List<AnalyticsTransport> transports, FeatureRegistry featureRegistry) {
        // Later calls are no-ops: their context, transports and registry are ignored.
        if (component == null) {
            component = DaggerGlanceAnalyticsComponent.builder()
                    .glanceAnalyticsModule(new GlanceAnalyticsModule(context, transports))
                    .build();
            // Until this runs, GlobalAnalytics drops its events because its bus is null.
            GlobalAnalytics.setEventBus((AnalyticsEventBus) component.getGlanceAnalyticsManager());
        }
    }

    public static GlanceAnalyticsComponent getComponent() {
        // Reads the volatile field once, so the null check and the return refer to the same value.
        GlanceAnalyticsComponent current = component;
        if (current == null) {
            throw new IllegalStateException("AnalyticsComponentHolder not initialized");
        }
        return current;
    }
}
