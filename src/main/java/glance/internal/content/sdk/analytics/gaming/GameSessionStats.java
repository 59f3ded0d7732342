/*
 * Plain session figures that GamePlayedEvent.populateProperties copies into its properties when
 * attached.
 */
package glance.internal.content.sdk.analytics.gaming;

import glance.internal.sdk.commons.DeviceNetworkType;

public final class GameSessionStats
{
    public int cachedGameCount;

    public int allGameCount;

    public long startedAtSeconds;

    public String sourceGlanceId;

    public DeviceNetworkType networkType;
}
