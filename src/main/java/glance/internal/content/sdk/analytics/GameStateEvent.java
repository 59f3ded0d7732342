package glance.internal.content.sdk.analytics;

/**
 * A state change of a game played from a glance (started, paused, ended ...) in one game session.
 */
public final class GameStateEvent implements EventDescriptor
{
    public long sessionId;
    public String glanceId;
    public String gameId;
    public long time;
    public String impressionId;
    public String eventType;
    public String state;
    public String intentTrigger;
    public int networkType;
    public String mode;
    public String source;
    public String extra;

    @Override
    public String getCanonicalName()
    {
        return "game_state";
    }

    @Override
    public String getEventName()
    {
        return "game_state";
    }
}
