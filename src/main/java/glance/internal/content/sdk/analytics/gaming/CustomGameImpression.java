/*
 * A concrete game impression that keeps a hub session and sets up the inherited state: a fresh
 * random impression id, the start time, sequence 0, the network type and config.
 * GameImpression.startCustomEvent reads hub to reach the transports.
 */
package glance.internal.content.sdk.analytics.gaming;

import glance.internal.sdk.commons.DeviceNetworkType;
import glance.internal.sdk.config.ConfigApi;

import java.util.UUID;

public final class CustomGameImpression extends GameImpression
{
    public final GamingAnalyticsSession hub;

    public CustomGameImpression(GamingAnalyticsSession hub, long startTimeSeconds, DeviceNetworkType networkType, ConfigApi configApi, GamingAnalyticsSession recorder)
    {
        this.hub = hub;
        impressionId = UUID.randomUUID().toString();
        this.startTimeSeconds = startTimeSeconds;
        this.recorder = recorder;
        this.sequence = 0;
        this.networkType = networkType;
        this.configApi = configApi;
    }
}
