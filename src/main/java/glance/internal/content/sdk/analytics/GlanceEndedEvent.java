/*
 * A glance_ended analytics event that measures how long it ran. Construction stamps the start, and
 * stop() computes the elapsed time and reports the event to its EventRecorder once.
 * populateProperties then writes the result into the outgoing Bundle.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.content.sdk.Stoppable;

import java.util.concurrent.TimeUnit;

public class GlanceEndedEvent extends GlanceAnalyticsEvent implements Stoppable
{
    public Integer duration;
    public final Long holdDuration = 0L;

    public transient boolean stopped;
    public transient final long startTimeMillis;
    public transient final EventRecorder recorder;

    public GlanceEndedEvent(long timeInSecs, GlanceAnalyticsSession.Mode mode, EventRecorder recorder, String sessionId, String pkg, String glanceId, String impressionId)
    {
        super(timeInSecs, mode, "glance_ended", sessionId, pkg, glanceId, impressionId);
        stopped = false;
        this.recorder = recorder;
        startTimeMillis = System.currentTimeMillis();
        // -1 marks the end time as unset so the first stop() fills it in.
        this.timeInSecs = -1;
    }

    @Override
    public final void populateProperties(Bundle props)
    {
        if (duration != null)
            props.putLong("duration", duration);

        if (holdDuration != null)
            props.putLong("holdDuration", holdDuration);
    }

    @Override
    public final void stop()
    {
        if (timeInSecs < 0)
            timeInSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        // Recomputed on every stop() call, in milliseconds: a start at 1000 and a stop at 3500
        // give 2500.
        duration = (int) (System.currentTimeMillis() - startTimeMillis);

        // The flag keeps repeated stop() calls from reporting the event to the recorder more than
        // once.
        if (!stopped)
        {
            recorder.onEventStopped(this);
            stopped = true;
        }
    }
}
