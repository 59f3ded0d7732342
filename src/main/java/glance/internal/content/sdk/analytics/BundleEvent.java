package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.internal.sdk.commons.DeviceNetworkType;

/**
 * An event that carries a ready-made Bundle of extras plus a type label (what failed, which
 * service) and the network type.
 */
public abstract class BundleEvent extends AnalyticsEvent {
    public final transient Bundle extras;
    public final String type;
    public final DeviceNetworkType networkType;
    public final long timeInMillis = System.currentTimeMillis();

    protected BundleEvent(String eventName, Bundle extras, String type, DeviceNetworkType networkType) {
        super(eventName);
        this.extras = extras;
        this.type = type;
        this.networkType = networkType;
    }

    @Override
    public Bundle toBundle() {
        Bundle props = extras != null ? new Bundle(extras) : new Bundle();
        props.putString("type", type);
        if (networkType != null)
            props.putString("networkType", networkType.name());
        props.putLong("time", timeInMillis);
        populateProperties(props);
        return props;
    }
}
