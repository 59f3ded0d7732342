/*
 * A custom game event timed by GameDurationEvent. It adds its type and a free-form extras string
 * to the properties after the duration and game identifiers.
 */
package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;

public final class CustomGameEvent extends GameDurationEvent
{
    public final String eventType;
    public final String extras;

    public CustomGameEvent(long timeInSec, GamingAnalyticsSession recorder, String gameId, String eventType, String extras, String impressionId)
    {
        super(timeInSec, recorder, "custom_game_event", gameId, impressionId);
        // The stored type gets a suffix: passing "level" records "level_ended".
        this.eventType = eventType + "_ended";
        this.extras = extras;
    }

    @Override public final void populateProperties(Bundle props)
    {
        super.populateProperties(props);
        if (eventType != null)
            props.putString("eventType", eventType);

        if (extras != null)
            props.putString("extras", extras);
    }
}
