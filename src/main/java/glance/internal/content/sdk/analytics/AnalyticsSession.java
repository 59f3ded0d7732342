/*
 * Every event a session sends carries the same session id, mode and package, plus the glance's
 * impression id. trackEvent builds a JSON SdkEvent for logger.dispatchSdkEvent, while the glance
 * and peek methods build GlanceAnalyticsEvent objects that go through onEventStopped to
 * logger.trackDescriptor. A null configApi counts as enabled, so those events are always sent.
 */
package glance.internal.content.sdk.analytics;

import android.content.Context;
import android.os.Bundle;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.internal.sdk.commons.util.BundleUtils;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.analytics.eventbus.events.SdkEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One analytics session (SdkAnalyticsLogger.createSession): a session id, its mode and one
 * impression id per glance, reused for every event of that glance in this session. Glance start,
 * end and peek events go to the logger when Glance is enabled.
 */
public final class AnalyticsSession implements GlanceAnalyticsSession, EventRecorder
{
	private final SdkAnalyticsLogger logger;
	private final ConfigApi configApi;
	private final String pkg;
	private final Mode mode;
	/**
	 * The mask clears the sign bit, so the id is never negative; for example, top bits
	 * 0x8000000000000007 become 7.
	 */
	private final long id = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
	private final String sessionId = String.valueOf(id);
	/**
	 * A ConcurrentHashMap's computeIfAbsent is atomic, so two threads asking for a new glance at
	 * once still share one impression id.
	 */
	private final Map<String, String> impressionIds = new ConcurrentHashMap<>();

	public AnalyticsSession(SdkAnalyticsLogger logger, Context context, ConfigApi configApi, Mode mode)
	{
		this.logger = logger;
		this.configApi = configApi;
		this.pkg = context.getPackageName();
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
	public long getSessionId()
	{
		return id;
	}

	@Override
	public Mode getMode()
	{
		return mode;
	}

	@Override
	public void trackEvent(String eventName, String glanceId, String metadataStr)
	{
		// Only an explicit disabled answer stops the event; with no config the event goes out.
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

	/**
	 * Binds the caller's impression id (when given) to the glance and returns this session.
	 */
	public AnalyticsSession getGlanceSession(String glanceId, String impressionId)
	{
		if (impressionId != null) {
			// put replaces any id already generated for this glance, so later events of that
			// glance carry the caller's id.
			impressionIds.put(glanceId, impressionId);
		}
		return this;
	}

	/**
	 * Sends glance_started and returns the glance_ended event that its stop() sends; null when
	 * Glance is disabled.
	 */
	public GlanceEndedEvent glanceStarted(String glanceId, boolean pollWorthy)
	{
		if (configApi != null && !configApi.isGlanceEnabled()) {
			return null;
		}
		String impressionId = getImpressionId(glanceId);
		GlanceStartedEvent event = new GlanceStartedEvent(nowInSecs(), mode, "glance_started", sessionId, pkg, glanceId, impressionId);
		event.networkType = NetworkUtil.getNetworkType();
		event.featureBank = pollWorthy;
		// The start event is sent right away through the same path as a stopped event, which
		// stamps its gpid.
		onEventStopped(event);
		// The end event takes this session as its recorder, so stopping it later comes back to
		// onEventStopped.
		return new GlanceEndedEvent(nowInSecs(), mode, this, sessionId, pkg, glanceId, impressionId);
	}

	public void peekStarted(String glanceId, String impressionId, String peekSource)
	{
		if (configApi != null && !configApi.isGlanceEnabled()) {
			return;
		}
		PeekSourceEvent event = new PeekSourceEvent(nowInSecs(), mode, "peek_started", sessionId, pkg, glanceId,
				impressionId != null ? impressionId : getImpressionId(glanceId));
		event.peekSource = peekSource;
		onEventStopped(event);
	}

	@Override
	public void onEventStopped(GlanceAnalyticsEvent event)
	{
		if (configApi != null) {
			// gpid is set before toBundle runs, so the bundle includes it.
			event.gpid = configApi.getGpid();
		}
		logger.trackDescriptor(event, event.toBundle());
	}

	private static long nowInSecs()
	{
		// Truncates: 1999 ms becomes 1 s.
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
	}
}
