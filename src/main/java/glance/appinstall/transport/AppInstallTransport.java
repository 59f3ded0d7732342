/*
 * Implements AnalyticsTransport for the app-install SDK. Only ad events, beacons and app-package
 * aggregates reach record, which wraps the name in an AnalyticsEvent and writes it with its
 * payload to the debug log. Every other transport method, including initialize, start, stop and
 * setters such as setConfigApi, has an empty body, so the transport keeps no state and needs no
 * particular call order.
 */
package glance.appinstall.transport;

import android.os.Bundle;

import glance.internal.content.sdk.analytics.EventDescriptor;
import glance.internal.content.sdk.analytics.SdkFailureEvent;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.sdk.analytics.eventbus.events.RenderEvent;
import glance.sdk.analytics.eventbus.events.SdkEvent;
import glance.sdk.analytics.eventbus.events.session.Mode;

/**
 * The app-install SDK's analytics transport (GlanceSdk.initialize adds it): it records the events
 * that carry an app package (ad events and beacons) as named app-install events.
 */
public final class AppInstallTransport implements AnalyticsTransport {

    /**
     * The name is the event name for ad events and the fixed strings beacon or app_package_agg for
     * the other two calls. The data is the package name, the beacon string or the JSON string.
     */
    private void record(String name, Object data) {
        AnalyticsEvent event = new AnalyticsEvent(name);
        Logger.d("appinstall event#%s (%s)", event.getEventName(), data);
    }

    /**
     * eventName becomes the event's name and packageName becomes its logged data.
     */
    @Override public void sendAdEvent(String eventName, String packageName) { record(eventName, packageName); }
    /**
     * The Bundle is not passed on; only the beacon string is logged.
     */
    @Override public void logBeacon(String beacon, Bundle bundle) { record("beacon", beacon); }
    @Override public void sendEngagementEvent(String eventName, String arg) { }
    @Override public void logEventWithString(EventDescriptor event, String arg) { }
    @Override public void logSdkFailureEvent(SdkFailureEvent event) { }
    /**
     * The AppPackageAggEvent object is not read; the JSON string is the logged data.
     */
    @Override public void logAppPackageAgg(glance.internal.content.sdk.AppPackageAggEvent event, String json) { record("app_package_agg", json); }
    @Override public void clear() { }
    @Override public void sendDiagnostics() { }
    @Override public void logEventWithBundle(EventDescriptor event, Bundle b) { }
    @Override public void initialize() { }
    @Override public void sendInteractionsData() { }
    @Override public void logDisabledStateEvent(String url, String basicURL) { }
    @Override public void logEvent(String url, String basicURL, Mode mode) { }
    @Override public void sendGamingEvent(String eventName, String arg) { }
    @Override public void setContentConfigStore(ContentConfigStore contentConfigStore) { }
    @Override public void logRenderEvent(RenderEvent renderEvent) { }
    @Override public void sendCustomEvent(long id, Bundle bundle, String screenName) { }
    @Override public void setConfigApi(ConfigApi configApi) { }
    @Override public void setPreferredNetworkType(int networkType) { }
    @Override public void setRegionResolver(RegionProvider regionProvider) { }
    @Override public void start() { }
    @Override public void stop() { }
    @Override public void logSdkEvent(SdkEvent event) { }
    @Override public void identify(String method) { }
}
