package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.internal.sdk.commons.DeviceNetworkType;

/**
 * A failed backend call: the service name is the type label, errorCode the HTTP status when known.
 */
public final class ApiFailureEvent extends BundleEvent {
    public Integer errorCode;

    public ApiFailureEvent(String eventName, Bundle extras, String serviceName, DeviceNetworkType networkType) {
        super(eventName, extras, serviceName, networkType);
    }

    @Override
    public void populateProperties(Bundle props) {
        if (errorCode != null)
            props.putInt("errorCode", errorCode);
    }
}
