/*
 * Fills the BeaconData held by a builder with a fixed source id, the current time, and the session
 * id, gpid, region, network type and demo label read from the registered SDK, so each beacon
 * carries the same context fields.
 */
package glance.sdk;

import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.sdk.commons.util.NetworkUtil;

public final class BeaconDataPopulator
{
    public static final void populateBeacon(BeaconData.Builder dataBuilder) {
        BeaconData beaconData = dataBuilder.data;
        beaconData.sourceId = "90807";
        beaconData.timestamp = System.currentTimeMillis();
        // The registered SDK is cast to GlanceController on each read, so a differently typed SDK
        // fails here with a ClassCastException.
        beaconData.sessionId = ((GlanceController)GlanceSdkRegistry.getGlanceSdk()).sdkInfo.getSessionId();
        beaconData.gpid = ((GlanceController)GlanceSdkRegistry.getGlanceSdk()).getConfigStore().getGpid();
        beaconData.regionCode = ((GlanceController)GlanceSdkRegistry.getGlanceSdk()).regionProvider.getRegion();
        // Stores the enum ordinal, so reordering the network-type constants changes the numbers
        // sent.
        beaconData.networkType = NetworkUtil.getNetworkType().ordinal();
        beaconData.demoLabel = ((GlanceController)GlanceSdkRegistry.getGlanceSdk()).getDemoLabel();
    }
}
