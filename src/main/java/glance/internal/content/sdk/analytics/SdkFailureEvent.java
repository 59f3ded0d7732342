/*
 * An sdk_failure event whose data come from the Bundle passed to BundleEvent; its
 * populateProperties adds nothing of its own.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.internal.sdk.commons.DeviceNetworkType;

public final class SdkFailureEvent extends BundleEvent
{
    public SdkFailureEvent(Bundle bundle, String gpid, DeviceNetworkType networkType)
    {
        super("sdk_failure", bundle, gpid, networkType);
    }

    @Override
    public final void populateProperties(Bundle props)
    {

    }
}
