/*
 * Summary event for played games. It writes the game count and the duration, and, when a
 * GameSessionStats is attached, that session's network type, counts, source glance id and start
 * time.
 */
package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;

import glance.internal.sdk.commons.DeviceNetworkType;

public final class GamePlayedEvent extends GamingEventBase
{
    public long durationSeconds;
    public int gamesPlayed;
    public GameSessionStats session;

    public GamePlayedEvent(String eventType, long timeInSecs)
    {
        super(eventType, timeInSecs);
    }

    @Override
    public final void populateProperties(Bundle props)
    {
        // The >= 0 checks let a negative value drop the key; untouched fields are 0 and so are
        // still written.
        if (gamesPlayed >= 0)
            props.putInt("numberOfGamePlayed", gamesPlayed);

        if (durationSeconds >= 0)
            props.putLong("duration", durationSeconds);

        if (session != null)
        {
            if (session.networkType != null)
                props.putString("networkType", session.networkType.name());
            props.putInt("cachedGameCount", session.cachedGameCount);
            props.putInt("allGameCount", session.allGameCount);
            props.putString("sourceGlanceId", session.sourceGlanceId);
            props.putLong("startedAt", session.startedAtSeconds);
        }
    }
}
