package glance.internal.content.sdk.analytics;

import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession;
import glance.internal.sdk.config.ConfigApi;

/**
 * The game analytics helper SdkAnalyticsLogger.getEventHelper hands out. lastUsed stays 0 until
 * the helper records a use.
 */
public class AnalyticsEventHub extends GamingAnalyticsSession
{
	public final AnalyticsDispatcher dispatcher;

	public final ConfigApi configApi;

	public long lastUsed;

	public AnalyticsEventHub(AnalyticsDispatcher dispatcher, ConfigApi configApi)
	{
		this.dispatcher = dispatcher;
		this.configApi = configApi;
	}
}
