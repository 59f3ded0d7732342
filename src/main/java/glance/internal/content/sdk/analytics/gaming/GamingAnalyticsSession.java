package glance.internal.content.sdk.analytics.gaming;

/**
 * The game-centre analytics session (SdkAnalyticsLogger.getEventHelper): its id, made once when
 * the session is created, tags the game unlock events.
 */
public class GamingAnalyticsSession
{
	public final long sessionId = System.currentTimeMillis();
}
