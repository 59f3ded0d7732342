package glance.internal.content.sdk.analytics;

import android.content.Context;
import android.os.Bundle;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.internal.sdk.commons.util.BundleUtils;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.analytics.eventbus.events.SdkEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One analytics session (SdkAnalyticsLogger.createSession): a session id, its mode and one
 * impression id per glance, reused for every event of that glance in this session.
 */
public final class AnalyticsSession implements GlanceAnalyticsSession
{
	private final SdkAnalyticsLogger logger;
	private final ConfigApi configApi;
	private final Mode mode;
	private final String sessionId = UUID.randomUUID().toString();
	private final Map<String, String> impressionIds = new ConcurrentHashMap<>();

	public AnalyticsSession(SdkAnalyticsLogger logger, Context context, ConfigApi configApi, Mode mode)
	{
		this.logger = logger;
		this.configApi = configApi;
		this.mode = mode;
	}

	@Override
	public String getImpressionId(String glanceId)
	{
		return impressionIds.computeIfAbsent(glanceId, id -> UUID.randomUUID().toString());
	}

	@Override
	public SourceTypes getSourceType(String impressionId, String contentType)
	{
		return SourceTypes.DEFAULT;
	}

	@Override
	public Mode getMode()
	{
		return mode;
	}

	@Override
	public void trackEvent(String eventName, String glanceId, String metadataStr)
	{
		if (configApi != null && !configApi.isGlanceEnabled()) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("sessionId", sessionId);
		extras.putString("mode", mode.name());
		extras.putString("glanceId", glanceId);
		extras.putString("impressionId", getImpressionId(glanceId));
		extras.putString("metadata", metadataStr);
		logger.dispatchSdkEvent(new SdkEvent(eventName, System.currentTimeMillis(), BundleUtils.toJson(extras).toString()));
	}
}
