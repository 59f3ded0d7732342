/*
 * A plain holder for one game session's ids, start time and network type, with no behaviour.
 */
package glance.internal.content.sdk.analytics.gaming;

import glance.internal.sdk.commons.DeviceNetworkType;

public final class GameSessionInfo
{
    public String impressionId;
    public String glanceId;
    public String gameId;
    public long startedAt;
    public DeviceNetworkType networkType;
}
