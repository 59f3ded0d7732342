/*
 * Base for game analytics events: it holds the game and impression ids plus a mutable start time,
 * and its populateProperties writes both ids.
 */
package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;

import glance.internal.sdk.commons.Logger;

import java.util.concurrent.TimeUnit;

public abstract class GameEvent extends GamingEventBase
{
    public final String gameId;
    public final String impressionId;
    public long startTimeSeconds;

    public GameEvent(String eventType, String gameId, long startTimeSeconds, String impressionId)
    {
        super(eventType, startTimeSeconds);
        this.startTimeSeconds = startTimeSeconds;
        this.gameId = gameId;
        this.impressionId = impressionId;
    }

    @Override
    public void populateProperties(Bundle props)
    {
        // Missing ids or an unset time only log a warning; the ids are still written, so a null
        // value reaches the Bundle.
        if (gameId == null)
            Logger.warn("gameId is null. Please check and fix");

        if (impressionId == null)
            Logger.warn("impressionId is null. Please check and fix");

        // A negative time is how subclasses such as GameDurationEvent mark an event not yet
        // stopped.
        if (startTimeSeconds < 0)
            Logger.warn("timeInMilliSecs is not set. Please make sure you call stop() on the event.");

        props.putString("gameId", gameId);
        props.putString("impressionId", impressionId);
    }
}
