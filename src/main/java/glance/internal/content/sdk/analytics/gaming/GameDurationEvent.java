/*
 * Base for game events that measure a duration. Construction records the start, and stop() sets
 * the end time and the whole seconds elapsed, then notifies the GamingAnalyticsSession once.
 * populateProperties adds the duration before GameEvent's fields.
 */
package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;

import glance.content.sdk.Stoppable;

import java.util.concurrent.TimeUnit;

public abstract class GameDurationEvent extends GameEvent implements Stoppable
{
    public transient final long startSeconds;

    public transient final GamingAnalyticsSession recorder;

    public transient boolean stopped = false;

    public Integer duration;

    public GameDurationEvent(long timeInSec, GamingAnalyticsSession recorder, String name, String gameId, String impressionId)
    {
        super(name, gameId, timeInSec, impressionId);

        this.recorder = recorder;
        // SECONDS.toSeconds returns its argument unchanged, so this holds the current time in
        // milliseconds, which stop() subtracts from the millisecond clock.
        this.startSeconds = TimeUnit.SECONDS.toSeconds(System.currentTimeMillis());
        // -1 marks the time as unset; GameEvent warns about it until stop() fills it in.
        this.startTimeSeconds = -1;
    }

    @Override
    public void populateProperties(Bundle props)
    {
        if (duration != null)
            props.putLong("duration", duration);

        super.populateProperties(props);
    }

    @Override public final void stop()
    {
        if (startTimeSeconds < 0)
            startTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        // The conversion truncates: 2500 ms elapsed gives a duration of 2.
        duration = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startSeconds);

        if (!stopped)
        {
            recorder.onEventStopped(this);
            stopped = true;
        }
    }
}
