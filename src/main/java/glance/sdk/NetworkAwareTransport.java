/*
 * Turns analytics calls into debug log lines written on the given executor. Each line holds the
 * kind of call, the event's name or url, its payload, the device network read when the task runs,
 * and the last preferred network type set. The lifecycle, diagnostics and setter methods do
 * nothing, except setPreferredNetworkType, which is the only state kept.
 */
package glance.sdk;

import android.content.Context;
import android.os.Bundle;

import glance.internal.content.sdk.analytics.EventDescriptor;
import glance.internal.content.sdk.analytics.SdkFailureEvent;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.DeviceNetworkType;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.sdk.analytics.eventbus.events.RenderEvent;
import glance.sdk.analytics.eventbus.events.SdkEvent;
import glance.sdk.analytics.eventbus.events.session.Mode;

import java.util.concurrent.Executor;

/**
 * The analytics transport GlanceSdk always adds: it records each event off the caller's thread on
 * the worker pool, tagged with the network the device is on when the event is handled.
 */
public final class NetworkAwareTransport implements AnalyticsTransport {
    public final Executor executor;
    public final Context context;
    /**
     * Written by whatever thread calls setPreferredNetworkType and read inside the executor task,
     * so volatile makes the latest value visible there. It is 0 until the first set.
     */
    private volatile int preferredNetworkType;

    public NetworkAwareTransport(Executor executor, Context context) {
        this.executor = executor;
        this.context = context;
    }

    /**
     * Both the device network and preferredNetworkType are read inside the task, when it runs, not
     * when the event arrives. A set or a network change between queuing and running therefore
     * shows in the line.
     */
    private void record(String kind, Object name, Object data) {
        executor.execute(() -> Logger.d("[%s] %s#%s (%s) preferred=%d",
                DeviceNetworkType.fromContext(context), kind, name, data, preferredNetworkType));
    }

    @Override public void sendAdEvent(String eventName, String packageName) { record("ad", eventName, packageName); }
    @Override public void sendEngagementEvent(String eventName, String arg) { record("engagement", eventName, arg); }
    /**
     * The descriptor's name is read on the caller's thread before queuing, so a null event fails
     * there rather than in the task.
     */
    @Override public void logEventWithString(EventDescriptor event, String arg) { record("event", event.getCanonicalName(), arg); }
    @Override public void logSdkFailureEvent(SdkFailureEvent event) { record("failure", event.eventName, null); }
    /**
     * No name is passed here, so the line shows null in the name slot and the JSON as data.
     */
    @Override public void logAppPackageAgg(glance.internal.content.sdk.AppPackageAggEvent event, String json) { record("appPackageAgg", null, json); }
    @Override public void clear() { }
    @Override public void sendDiagnostics() { }
    @Override public void logEventWithBundle(EventDescriptor event, Bundle b) { record("event", event.getCanonicalName(), b); }
    @Override public void initialize() { }
    @Override public void sendInteractionsData() { }
    @Override public void logBeacon(String beacon, Bundle bundle) { record("beacon", beacon, bundle); }
    @Override public void logDisabledStateEvent(String url, String basicURL) { record("disabledState", url, basicURL); }
    /**
     * The session mode is not part of the log line; only url and basicURL are.
     */
    @Override public void logEvent(String url, String basicURL, Mode mode) { record("event", url, basicURL); }
    @Override public void sendGamingEvent(String eventName, String arg) { record("gaming", eventName, arg); }
    @Override public void setContentConfigStore(ContentConfigStore contentConfigStore) { }
    @Override public void logRenderEvent(RenderEvent renderEvent) { record("render", renderEvent.getEventName(), null); }
    /**
     * The id is dropped; the screen name fills the name slot and the bundle the data slot.
     */
    @Override public void sendCustomEvent(long id, Bundle bundle, String screenName) { record("custom", screenName, bundle); }
    @Override public void setConfigApi(ConfigApi configApi) { }
    @Override public void setPreferredNetworkType(int networkType) { preferredNetworkType = networkType; }
    @Override public void setRegionResolver(RegionProvider regionProvider) { }
    @Override public void start() { }
    @Override public void stop() { }
    @Override public void logSdkEvent(SdkEvent event) { record("sdk", event.getEventType(), null); }
    @Override public void identify(String method) { }
}
