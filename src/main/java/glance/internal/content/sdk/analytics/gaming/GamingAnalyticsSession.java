package glance.internal.content.sdk.analytics.gaming;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game-centre analytics session (SdkAnalyticsLogger.getEventHelper): its id, made once when
 * the session is created, tags the game unlock events; extraInfo keeps, per impression, what the
 * game centre page reported of a game's install (its id and mode); a played game's impression id.
 */
public class GamingAnalyticsSession
{
	public final long sessionId = System.currentTimeMillis();
	public final Map<String, Map<String, String>> extraInfo = new ConcurrentHashMap<>();
	/** The impression id last handed out (getImpressionId). */
	public volatile String impressionId;
	private final Map<String, String> impressionIds = new ConcurrentHashMap<>();

	/** A game's impression in this session: made on the first ask, the same for the session after. */
	public String getImpressionId(String gameId)
	{
		impressionId = impressionIds.computeIfAbsent(gameId, id -> id + "_" + sessionId);
		return impressionId;
	}
}
