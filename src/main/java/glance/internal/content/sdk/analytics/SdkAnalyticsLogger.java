/*
 * Turns SDK callbacks about app actions, downloads, assets, API failures and ad states into
 * analytics events and hands them to the configured transports. Most track methods check their
 * inputs, stamp the gpid from configApi, build an ActionEvent, AppActionEvent or failure event and
 * pass it with its bundle form to the inherited dispatch, while ad methods go through
 * dispatchAdEvent. SdkEvent, render, remote-failure and app-package aggregate events skip dispatch
 * and are handed straight to each AnalyticsTransport in the inherited transports list. Some asset,
 * cleanup and descriptor methods first ask configApi whether glance is enabled and drop the event
 * with an info log when it is not. configApi is shared by every method and can be swapped through
 * setConfigApi, and sessions and the event hub are built from this logger and whatever configApi
 * it holds at that moment.
 */
package glance.internal.content.sdk.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import glance.content.sdk.Constants;
import glance.content.sdk.GlanceAnalyticsSession;
import glance.content.sdk.model.DownloadQueuedSdkAsset;
import glance.content.sdk.model.GlanceContentItem;
import glance.internal.content.sdk.AppPackageAggEvent;
import glance.internal.content.sdk.model.EventRecord;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.commons.util.BundleUtils;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.internal.sdk.commons.util.StorageUtils;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.analytics.eventbus.events.RenderEvent;
import glance.sdk.analytics.eventbus.events.SdkEvent;
import glance.sdk.analytics.eventbus.events.ad.GamPgAdStateEvent;
import glance.sdk.analytics.eventbus.events.ad.MobileAdAnalyticEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Acts both as the dispatcher that owns the transports, through AnalyticsDispatcher, and as the
 * AnalyticsEventSink that callers report to, so every sink method ends in a dispatch or transport
 * call on this same instance.
 */
public final class SdkAnalyticsLogger extends AnalyticsDispatcher implements AnalyticsEventSink
{
	/**
	 * Application context, used in this class only to hand to each AnalyticsSession built by
	 * createSession.
	 */
	public final Context context;

	/**
	 * Cached hub returned by getEventHelper; it is rebuilt there when null or when its lastUsed is
	 * still 0L.
	 */
	public AnalyticsEventHub eventHelper;

	/**
	 * Supplies the gpid stamped on most events and the glance-enabled gate; set by the injected
	 * constructor and replaceable later.
	 */
	public ConfigApi configApi;

	/**
	 * Injected constructor; it stores only the context and config and leaves the inherited
	 * transports list alone, so the guarded transport loops below do nothing until that list is
	 * filled.
	 */
	@Inject
	public SdkAnalyticsLogger(Context applicationContext, ConfigApi configApi)
	{
		this.context = applicationContext;
		this.configApi = configApi;
	}

	/**
	 * Affects calls made after it; a session or event hub built earlier keeps the configApi
	 * reference it was given.
	 */
	@Override
	public void setConfigApi(ConfigApi configApi)
	{
		this.configApi = configApi;
	}

	/**
	 * Sends the failure event directly to each transport's logSdkFailureEvent without going
	 * through dispatch; a null or empty transports list turns the call into a no-op.
	 */
	public void dispatchRemoteEvent(SdkFailureEvent content)
	{
		if (this.transports != null && !this.transports.isEmpty()) {
			Iterator iterator = this.transports.iterator();

			while(iterator.hasNext()) {
				AnalyticsTransport transport = (AnalyticsTransport)iterator.next();
				transport.logSdkFailureEvent(content);
			}
		}

	}

	@Override
	public void trackAction(String appPackageId, String glanceId, String actionType, String action, String packageName)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Built with the literals install and submitted, no third value, and the gpid read from
		// configApi at call time; action and packageName fill the last two positional slots.
		ActionEvent event = new ActionEvent("install", "submitted", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, packageName);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackScreen(String appPackageId, String glanceId, String actionType, String action, String packageName)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Same shape as trackAction but with the state completed, so the two calls differ only in
		// that string.
		ActionEvent event = new ActionEvent("install", "completed", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, packageName);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackFailed(String appPackageId, String glanceId, String actionType, String action, String packageName, String callPoint)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// The caller's action goes into the third slot here, while packageName and callPoint fill
		// the last two, one position later than in trackAction.
		ActionEvent event = new ActionEvent("download", "failed", action, appPackageId, glanceId, actionType, this.configApi.getGpid(), packageName, callPoint);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackConfirm(String appPackageId, String glanceId, String actionType, boolean isSuccess)
	{
		// Chooses the state from the flag: true gives confirmed, false gives confirm_cancelled.
		String action = isSuccess ? "confirmed" : "confirm_cancelled";
		// Runs no null checks, so configApi is dereferenced directly for the gpid and null ids
		// pass through to the event as they are.
		ActionEvent event = new ActionEvent("install", action, null, appPackageId, glanceId, actionType, this.configApi.getGpid(), "glance_content", null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackSwipe(String appPackageId, String glanceId, String actionType, String action, String packageName)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Records a download event with the state cancelled; the argument layout matches
		// trackAction.
		ActionEvent event = new ActionEvent("download", "cancelled", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, packageName);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackView(String appPackageId, String glanceId, String actionType)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// The third slot is fixed to appMarketNotAvailable and the action slot to glance_content,
		// so the caller's action and packageName are not used.
		ActionEvent event = new ActionEvent("install", "redirected", "appMarketNotAvailable", appPackageId, glanceId, actionType, this.configApi.getGpid(), "glance_content", null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackToggle(String appPackageId, String glanceId, String actionType, String action, boolean isOn)
	{
		// A true isOn yields requested_later and false yields requested; like trackConfirm it
		// skips the null checks.
		String type = isOn ? "requested_later" : "requested";
		ActionEvent event = new ActionEvent("install", type, null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackNotice(String appPackageId, String glanceId, String actionType)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// actionType is placed in the last slot, the one that carries packageName in trackAction,
		// and the sixth slot is null.
		ActionEvent event = new ActionEvent("feedback_notification", "notification_shown", null, appPackageId, glanceId, null, this.configApi.getGpid(), null, actionType);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackImpression(String appPackageId, String glanceId, String action, String packageName)
	{
		// Only configApi and glanceId are checked, so appPackageId may be null here.
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// packageName lands in the eighth slot, where other methods put the action.
		ActionEvent event = new ActionEvent("open", "nudge_tapped", null, appPackageId, glanceId, action, this.configApi.getGpid(), packageName, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackClick(String appPackageId, String glanceId, String actionType, String packageName)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Records a download event with the state paused; appPackageId is unchecked and
		// packageName sits in the eighth slot.
		ActionEvent event = new ActionEvent("download", "paused", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), packageName, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackOffer(String appPackageId, String glanceId, String actionType, String action, Integer duration, Boolean screenOff)
	{
		// The id checks cover appPackageId and actionType, so glanceId may arrive null.
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(actionType, "glanceId should not be null");
		// AppActionEvent takes actionType before glanceId and the fixed tag installApp; duration
		// and screenOff are passed boxed and may be null.
		AppActionEvent event = new AppActionEvent(appPackageId, actionType, glanceId, action, this.configApi.getGpid(), "installApp", duration, screenOff);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackTimedRecord(String appPackageId, String glanceId, String actionType, String action, Integer duration, Boolean screenOff)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(actionType, "glanceId should not be null");
		// Identical to trackOffer except for the fixed tag shown.
		AppActionEvent event = new AppActionEvent(appPackageId, actionType, glanceId, action, this.configApi.getGpid(), "shown", duration, screenOff);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackShare(String appPackageId, String glanceId, String actionType, String action)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Records an open event with the state nudge_shown; the caller's action goes into the
		// eighth slot.
		ActionEvent event = new ActionEvent("open", "nudge_shown", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackNudgeDismissed(String appPackageId, String glanceId, String actionType, String action)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Same layout as trackShare with the state nudge_dismissed.
		ActionEvent event = new ActionEvent("open", "nudge_dismissed", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackPurchase(String appPackageId, String glanceId, String actionType, String action, Integer duration, Integer price, Boolean screenOff)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Uses the twelve-argument ActionEvent form, which adds duration, price and screenOff
		// after the usual nine values.
		ActionEvent event = new ActionEvent("open", "nudge_requested", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, null, duration, price, screenOff);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackTriple(String appPackageId, String glanceId, String actionType)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// The caller's actionType becomes the second slot, the state, under the fixed
		// feedback_notification first slot, and the sixth, eighth and ninth slots are null.
		ActionEvent event = new ActionEvent("feedback_notification", actionType, null, appPackageId, glanceId, null, this.configApi.getGpid(), null, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackGameProgress(String appPackageId, String glanceId, String actionType, String action, int progress)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// The int progress is turned into text for the third slot, for example a progress of 42 is
		// sent as "42".
		ActionEvent event = new ActionEvent("open", "attempt", String.valueOf(progress), appPackageId, glanceId, actionType, this.configApi.getGpid(), action, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackGameScore(String appPackageId, String glanceId, String actionType, String action, String score, String userId)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// The caller's action fills the third slot, and score and userId fill the last two.
		ActionEvent event = new ActionEvent("install", "failed", action, appPackageId, glanceId, actionType, this.configApi.getGpid(), score, userId);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackEventNamed(String appPackageId, String glanceId, String actionType, String action, String packageName)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Records a download event with the state submitted; layout matches trackAction.
		ActionEvent event = new ActionEvent("download", "submitted", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, packageName);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackDownloadStarted(String appPackageId, String glanceId, String actionType, String action, String packageName)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Records a download event with the state started; layout matches trackAction.
		ActionEvent event = new ActionEvent("download", "started", null, appPackageId, glanceId, actionType, this.configApi.getGpid(), action, packageName);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackMetric(String appPackageId, String sdkId, String actionType, String action)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		// sdkId fills the slot other methods use for glanceId and is the only id checked.
		Preconditions.checkNotNull(sdkId, "glanceId should not be null");
		ActionEvent event = new ActionEvent("open", "autoOpenRequested", null, appPackageId, sdkId, actionType, this.configApi.getGpid(), action, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackBatch(String glanceCampaignId, List absentAppsResult, List presentAppsResult)
	{
		// All three inputs and configApi are checked before the timestamp and gpid are taken.
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(absentAppsResult, "absentAppsResult should not be null");
		Preconditions.checkNotNull(presentAppsResult, "presentAppsResult should not be null");
		Preconditions.checkNotNull(glanceCampaignId, "glanceId should not be null");
		// The timestamp is read once, so the aggregate event carries the moment it was built.
		long timeInMs = System.currentTimeMillis();
		AppPackageAggEvent appPackageAggEvent = new AppPackageAggEvent(presentAppsResult, absentAppsResult, glanceCampaignId, this.configApi.getGpid(), timeInMs);

		try {
			// The event is serialized once and the same JSON string goes to every transport
			// alongside the object itself.
			String content = Constants.gson.toJson(appPackageAggEvent);
			// This loop has no null-or-empty guard of its own; any exception it raises is handled
			// by the catch below.
			Iterator iterator = this.transports.iterator();

			while(iterator.hasNext()) {
				AnalyticsTransport transport = (AnalyticsTransport)iterator.next();
				transport.logAppPackageAgg(appPackageAggEvent, content);
			}
		} catch (Exception e) {
			Bundle extras = new Bundle();
			extras.putString("glanceId", glanceCampaignId);
			AnalyticsEvent event = new SdkFailureEvent(extras, "app_ownership_agg_event_failed", NetworkUtil.getNetworkType());
			this.dispatch(event, event.toBundle());
			Logger.error("Exception in appPackageAgg while logging analytics", e);
		}

	}

	@Override
	public void trackAppPackageAgg(ArrayList presentAppsResult, ArrayList absentAppsResult)
	{
		// Uses the two-argument AppPackageAggEvent, with no campaign id, gpid or timestamp, and
		// runs no checks on its inputs.
		AppPackageAggEvent appPackageAggEvent = new AppPackageAggEvent(presentAppsResult, absentAppsResult);

		try {
			String content = Constants.gson.toJson(appPackageAggEvent);
			Iterator iterator = this.transports.iterator();

			while(iterator.hasNext()) {
				AnalyticsTransport transport = (AnalyticsTransport)iterator.next();
				transport.logAppPackageAgg(appPackageAggEvent, content);
			}
		} catch (Exception e) {
			// On failure the fallback event carries an empty extras bundle, since no campaign id
			// exists in this path.
			AnalyticsEvent event = new SdkFailureEvent(new Bundle(), "app_ownership_agg_event_failed", NetworkUtil.getNetworkType());
			this.dispatch(event, event.toBundle());
			Logger.error("Exception in appPackageAgg while logging analytics", e);
		}

	}

	@Override
	public void trackPair(String glanceCampaignId, String actionType)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(glanceCampaignId, "appPackageId should not be null");
		// The caller's actionType becomes the first slot, the state is failed with the reason
		// appPackageEntryNull, and glanceCampaignId sits in the appPackageId slot.
		ActionEvent event = new ActionEvent(actionType, "failed", "appPackageEntryNull", glanceCampaignId, null, null, this.configApi.getGpid(), null, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackSimple(String eventType, String actionType, String packageName, String callPoint)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(eventType, "appPackageId should not be null");
		Preconditions.checkNotNull(actionType, "glanceId should not be null");
		// The caller's eventType and actionType fill the fourth and fifth slots, where other
		// methods put appPackageId and glanceId, with the reason appPackageAlreadyInstalled and
		// callPoint in the eighth slot.
		ActionEvent event = new ActionEvent("download", "failed", "appPackageAlreadyInstalled", eventType, actionType, packageName, this.configApi.getGpid(), callPoint, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackTap(String appPackageId, String sdkId, String actionType, String action)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(sdkId, "glanceId should not be null");
		// Records an open event with the state completed, with sdkId in the glanceId slot.
		ActionEvent event = new ActionEvent("open", "completed", null, appPackageId, sdkId, actionType, this.configApi.getGpid(), action, null);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackFeatureOpen(Bundle extras, Integer errorCode)
	{
		// Each Bundle-and-Integer failure method maps to logApiFailure with one fixed service
		// name; here it is fetch_glance_data_failed.
		logApiFailure("fetch_glance_data_failed", extras, errorCode);
	}

	@Override
	public void trackFeatureClose(Bundle extras, Integer errorCode)
	{
		// Reports the service name opportunities_update_failed.
		logApiFailure("opportunities_update_failed", extras, errorCode);
	}

	@Override
	public void trackFullEvent(String appPackageId, String glanceId, String actionType, String action, String packageName, String eventType, String eventName, String callPoint)
	{
		// Only configApi and actionType are checked; every other slot comes from the caller.
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(actionType, "appPackageId should not be null");
		// appPackageId, glanceId and eventName fill the first three slots, and eventType and
		// callPoint the last two.
		ActionEvent event = new ActionEvent(appPackageId, glanceId, eventName, actionType, action, packageName, this.configApi.getGpid(), eventType, callPoint);
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackAdView(Bundle extras, Integer errorCode)
	{
		// Reports the service name global_nudge_update_failed.
		logApiFailure("global_nudge_update_failed", extras, errorCode);
	}

	@Override
	public void trackNotifOpen(Bundle extras, Integer errorCode)
	{
		// Reports the service name preferred_languages_update_failed.
		logApiFailure("preferred_languages_update_failed", extras, errorCode);
	}

	@Override
	public void trackFireBeacon(Bundle extras, Integer errorCode)
	{
		// Reports the service name fire_beacon_failed.
		logApiFailure("fire_beacon_failed", extras, errorCode);
	}

	@Override
	public void trackSwitch(Bundle extras, Integer errorCode)
	{
		// Reports the service name beacon_validation_failed.
		logApiFailure("beacon_validation_failed", extras, errorCode);
	}

    @Override
    public void trackPreferredNetwork(Bundle extras, Integer errorCode) {
        // Reports the service name preferredNetworkType_update_failed.
        logApiFailure("preferredNetworkType_update_failed", extras, errorCode);
    }

    @Override
    public void trackPlayback(Bundle extras, Integer errorCode) {
        // Reports the service name lockscreen_update_failed.
        logApiFailure("lockscreen_update_failed", extras, errorCode);
    }

    @Override
    public void trackEnabledState(Bundle extras, Integer errorCode) {
        // Reports the service name enabled_state_update_failed.
        logApiFailure("enabled_state_update_failed", extras, errorCode);
    }

    @Override
    public void trackEulaUpdate(Bundle extras, Integer errorCode)
    {
        logApiFailure("eula_update_failed", extras, errorCode);
    }

    @Override
    public void trackGpidUpdate(Bundle extras, Integer errorCode)
    {
        // Reports the service name gpid_update_failed.
        logApiFailure("gpid_update_failed", extras, errorCode);
    }

    @Override
    public void trackCardShown(Bundle extras, Integer errorCode) {
        // Reports the service name fetch_config_failed.
        logApiFailure("fetch_config_failed", extras, errorCode);
    }

    @Override
    public void trackCardSwipe(Bundle extras, Integer errorCode) {
        // Reports the service name user_fields_update_failed.
        logApiFailure("user_fields_update_failed", extras, errorCode);
    }

    @Override
    public void trackPreferredCategories(Bundle extras, Integer errorCode) {
        // Reports the service name preferred_categories_update_failed.
        logApiFailure("preferred_categories_update_failed", extras, errorCode);
    }

    @Override
    public void trackFetchGames(Bundle extras, Integer errorCode) {
        // Reports the service name fetch_games_failed.
        logApiFailure("fetch_games_failed", extras, errorCode);
    }
    @Override
	public void trackRtfInfo(Bundle extras, Integer errorCode)
	{
		// Reports the service name get_rtf_info_failure.
		logApiFailure("get_rtf_info_failure", extras, errorCode);
	}

	@Override
	public void trackSdkEvent(SdkEvent event)
	{
		// Forwards with no glance-enabled check, unlike the asset methods further down.
		this.dispatchSdkEvent(event);
	}

	@Override
	public void trackFailureReport(SdkFailureEvent event)
	{
		// Goes through dispatch with the event's own bundle, whereas dispatchRemoteEvent sends
		// failure events straight to the transports.
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackRemoteFailure(SdkFailureEvent event)
	{
		// Same path as trackFailureReport; both take the event's bundle at call time.
		this.dispatch(event, event.toBundle());
	}

	@Override
	public void trackBundle(Bundle event, String eventName)
	{
		try {
			// The input is copied into a fresh bundle, so a null event gives an empty bundle and
			// the caller's bundle is not written to.
			Bundle newBundle = new Bundle();
			if (event != null) {
				newBundle.putAll(event);
			}

			JSONObject content = BundleUtils.toJson(newBundle);
			// The event is timestamped at send time and its JSON text becomes the payload.
			this.dispatchSdkEvent(new SdkEvent(eventName, System.currentTimeMillis(), content.toString()));
		} catch (Exception e) {
			// Any failure while converting or sending is logged at info level and dropped, so
			// callers never see an exception from this method.
			Logger.info("Got exception inside globalNudgeFailedEvent");
		}

	}

	@Override
	public void trackCancelled(String appPackageId, String actionType, String glanceId, String extraData, Integer errorCode, Boolean screenOff)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		// Here glanceId comes before actionType in the AppActionEvent arguments, the reverse of
		// trackOffer, and the fixed tag is cancelled with errorCode in the duration position.
		AppActionEvent appActionEvent = new AppActionEvent(appPackageId, glanceId, actionType, extraData, this.configApi.getGpid(), "cancelled", errorCode, screenOff);
		this.dispatch(appActionEvent, appActionEvent.toBundle());
	}

	@Override
	public void dispatchSdkEvent(SdkEvent event)
	{
		// With a null or empty transports list the event is dropped silently.
		if (this.transports != null && !this.transports.isEmpty()) {
			Iterator iterator = this.transports.iterator();

			while (iterator.hasNext()) {
				AnalyticsTransport transport = (AnalyticsTransport) iterator.next();
				transport.logSdkEvent(event);
			}
		}
	}

	@Override
	public void trackTimed(String appPackageId, String adTime, String actionType, String sdkId, Integer duration, Boolean closedByUser) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(actionType, "glanceId should not be null");
		// adTime and sdkId take the third and fourth positions, the tag is openApp, and
		// closedByUser fills the position that screenOff fills in trackOffer.
		AppActionEvent events = new AppActionEvent(appPackageId, actionType, adTime, sdkId, this.configApi.getGpid(), "openApp", duration, closedByUser);
		this.dispatch(events, events.toBundle());
	}

	@Override
	public void trackWide(String appPackageId, String adTime, String actionType, String sdkId, String isBackConfirmed, String duration) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		// Only configApi is checked; the duration string goes into the third slot and
		// isBackConfirmed into the last, under open and attributionIdRequested.
		ActionEvent events = new ActionEvent("open", "attributionIdRequested", duration, appPackageId, adTime, actionType, this.configApi.getGpid(), sdkId, isBackConfirmed);
		this.dispatch(events, events.toBundle());
	}

	@Override
	public void trackAd(String gpid, String isLockScreen, String isCarouselTransition, String isActivity) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		// The gpid placed in the event is the caller's argument, not configApi's; configApi is
		// checked but supplies no value here.
		MobileAdAnalyticEvent mobileAdAnalyticEvent = new MobileAdAnalyticEvent("ad", 0L, NetworkUtil.getNetworkType(), gpid, isCarouselTransition, "directAd", isLockScreen, isActivity, "lockscreen", "direct");

		this.dispatchAdEvent(mobileAdAnalyticEvent);
	}

	@Override
	public void trackWithFlag(Boolean isFlag, String glanceId, Integer duration, String appPackageId) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(glanceId, "glanceId should not be null");
		Preconditions.checkNotNull(appPackageId, "adUnitId should not be null");
		// Uses the eleven-argument GamPgAdStateEvent with the fixed state GAM_PG_GLANCE_EXPIRY,
		// the flag in the eighth position and duration in the tenth.
		GamPgAdStateEvent events = new GamPgAdStateEvent(appPackageId, glanceId, "GAM_PG_GLANCE_EXPIRY", this.configApi.getGpid(), null, null, null, isFlag, null, duration, null);
		this.dispatchAdEvent(events);
	}

	@Override
	public void trackDrag(String errorCode, String actionType, String uuid, String action) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(errorCode, "glanceId should not be null");
		Preconditions.checkNotNull(uuid, "adUnitId should not be null");
		// Uses the twelve-argument form: uuid first, errorCode second, the fixed state
		// GAM_PG_REQUEST_STATUS, actionType seventh and action last.
		GamPgAdStateEvent events = new GamPgAdStateEvent(uuid, errorCode, "GAM_PG_REQUEST_STATUS", this.configApi.getGpid(), null, null, actionType, null, null, null, null, action);
		this.dispatchAdEvent(events);
	}

	/**
	 * This overload starts with a Boolean and takes five values; the one below starts with a
	 * String and takes seven, so the argument types pick which one runs.
	 */
	@Override
	public void trackFlagged(Boolean v, String angle, String packageName, String targetSdk, String foregroundEventHorizontal) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(angle, "glanceId should not be null");
		Preconditions.checkNotNull(targetSdk, "adUnitId should not be null");
		// targetSdk and angle fill the first two positions under GAM_PG_RESPONSE_STATUS, with v
		// sixth and packageName seventh.
		GamPgAdStateEvent events = new GamPgAdStateEvent(targetSdk, angle, "GAM_PG_RESPONSE_STATUS", this.configApi.getGpid(), null, v, packageName, null, null, null, null, foregroundEventHorizontal);
		this.dispatchAdEvent(events);
	}

	@Override
	public void trackFlagged(String gpid, String by, String appPackageId, Boolean enforced, Boolean success, String target, String appPackageName) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(gpid, "glanceId should not be null");
		Preconditions.checkNotNull(appPackageId, "adUnitId should not be null");
		// The caller's gpid fills the second position while configApi's gpid fills the fourth, so
		// an event can carry two different gpid values.
		GamPgAdStateEvent events = new GamPgAdStateEvent(appPackageId, gpid, "TRACKER_FIRING_STATUS", this.configApi.getGpid(), by, null, null, enforced, success, null, target, appPackageName);
		this.dispatchAdEvent(events);
	}

	@Override
	public void setDataEnabled(Boolean isSuccess) {
		// The Boolean is unboxed here, so a null isSuccess throws NullPointerException before any
		// event is built.
		String state = isSuccess ? "ad_enabled" : "ad_disabled";
		// Sent without checking configApi, which is not used by this method.
		MobileAdAnalyticEvent mobileAdAnalyticEvent = new MobileAdAnalyticEvent("gma_partner_flag", 0L, NetworkUtil.getNetworkType(), null, state, null, "dailyTask", null, null, null);
		this.dispatchAdEvent(mobileAdAnalyticEvent);
	}

	@Override
	public void trackCustom(String appPackageId, String type, String actionType, String glanceId, String screenOn) {
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		Preconditions.checkNotNull(appPackageId, "appPackageId should not be null");
		Preconditions.checkNotNull(type, "glanceId should not be null");
		// Records a download event with the state completed; type fills the glanceId slot, and
		// glanceId and screenOn fill the last two.
		ActionEvent event = new ActionEvent("download", "completed", null, appPackageId, type, actionType, this.configApi.getGpid(), glanceId, screenOn);
		this.dispatch(event, event.toBundle());
	}

    @Override
    public void trackCustomAd(String advertiser, String actionType, String requestId, String requestedAt,
                              String packageName, String redirectUrl, String modelName, String openedTimestamp) {
        Preconditions.checkNotNull(this.configApi, "configApi should not be null");
        // Only configApi is checked; requestId, requestedAt and packageName sit ahead of the gpid,
        // the tag is ociService, and the advertiser follows the tag.
        AppActionEvent event = new AppActionEvent(actionType, requestId, requestedAt, packageName, this.configApi.getGpid(),
                "ociService", advertiser, null, null, redirectUrl, modelName, openedTimestamp);
        this.dispatch(event, event.toBundle());
    }

    @Override
	public void trackContentLoad(GlanceContentItem entry)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		// The extra null test keeps a null configApi out of isGlanceEnabled; when glance is
		// disabled nothing is sent.
		if (configApi != null && !configApi.isGlanceEnabled()) {
			Logger.info("Glance disabled. Analytics not allowed.");
		} else {
			Bundle extras = new Bundle();
			// entry and its asset must be non-null, as their fields are read without checks.
			DownloadQueuedSdkAsset asset = entry.asset;
			extras.putString("id", asset.id);
			extras.putString("glanceId", asset.glanceId);
			extras.putInt("assetType", asset.assetType);
			// Optional values are added only when present, so a missing download id appears as an
			// absent key rather than zero.
			if (entry.getDownloadId() != null) {
				extras.putLong("downloadId", entry.getDownloadId());
			}

			// downloadUri and uri are read without null checks, so the entry must carry both.
			extras.putString("downloadUri", entry.getDownloadUri().toString());

			if (entry.getSubmittedAt() != null) {
				extras.putLong("submittedAt", entry.getSubmittedAt());
			}

			extras.putString("uri", entry.getUri().toString());

			String deviceNetwork = NetworkUtil.getNetworkType().name();
			if (!TextUtils.isEmpty(deviceNetwork)) {
				extras.putString("devNet", deviceNetwork);
			}

			// Free internal and external storage are sampled at the moment the event is built.
			extras.putLong("intFree", StorageUtils.getAvailableInternalStorageBytes());
			extras.putLong("extFree", StorageUtils.getAvailableExternalStorageBytes());
			// This success record goes out as an SdkEvent straight to the transports, not through
			// dispatch.
			this.dispatchSdkEvent(new SdkEvent("zip_extracted_success", System.currentTimeMillis(), BundleUtils.toJson(extras).toString()));
		}
	}

    @Override
    public void trackZipExtractedFailure(GlanceContentItem entry) {
        Preconditions.checkNotNull(this.configApi, "configApi should not be null");
        // Returns early when glance is disabled; otherwise it builds the same extras as
        // trackContentLoad.
        if (configApi != null && !configApi.isGlanceEnabled()) {
            Logger.info("Glance disabled. Analytics not allowed.");
            return;
        }

        Bundle extras = new Bundle();
        DownloadQueuedSdkAsset asset = entry.asset;
        extras.putString("id", asset.id);
        extras.putString("glanceId", asset.glanceId);
        extras.putInt("assetType", asset.assetType);
        if (entry.getDownloadId() != null) {
            extras.putLong("downloadId", entry.getDownloadId());
        }

        extras.putString("downloadUri", entry.getDownloadUri().toString());

        if (entry.getSubmittedAt() != null) {
            extras.putLong("submittedAt", entry.getSubmittedAt());
        }

        extras.putString("uri", entry.getUri().toString());

        String deviceNetwork = NetworkUtil.getNetworkType().name();
        if (!TextUtils.isEmpty(deviceNetwork)) {
            extras.putString("devNet", deviceNetwork);
        }

        extras.putLong("intFree", StorageUtils.getAvailableInternalStorageBytes());
        extras.putLong("extFree", StorageUtils.getAvailableExternalStorageBytes());
        // Unlike the success path, the failure is wrapped in an SdkFailureEvent and sent through
        // dispatch.
        AnalyticsEvent event = new SdkFailureEvent(extras, "zip_extracted_failure", NetworkUtil.getNetworkType());
        this.dispatch(event, event.toBundle());
    }

	@Override
	public void trackAssetDownloadFailed(EventRecord failedRecord, Bundle extraBundle)
	{
		Preconditions.checkNotNull(this.configApi, "configApi should not be null");
		if (configApi != null && !configApi.isGlanceEnabled()) {
			Logger.info("Glance disabled. AssetDownloadFailed analytics not allowed.");
		} else {
			Bundle extras = new Bundle();
			// The caller's extras are copied first, so any key that the record fields set below
			// replaces the caller's value of the same name.
			extras.putAll(extraBundle);
			// A null record leaves only the caller's extras, without network or storage data.
			if (failedRecord != null) {
				extras.putString("id", failedRecord.getAssetId());
				extras.putString("glanceId", failedRecord.getGlanceId());
				extras.putInt("assetType", failedRecord.getType());
				if (failedRecord.getDownloadId() != null) {
					extras.putLong("downloadId", failedRecord.getDownloadId());
				}

				// Here the URIs are null-checked, unlike in trackContentLoad, so records without
				// them still produce an event.
				if (failedRecord.getDownloadUri() != null) {
					extras.putString("downloadUri", failedRecord.getDownloadUri().toString());
				}

				if (failedRecord.getSubmittedAt() != null) {
					extras.putLong("submittedAt", failedRecord.getSubmittedAt());
				}

				if (failedRecord.getUri() != null) {
					extras.putString("uri", failedRecord.getUri().toString());
				}

				// The attempt count is always added once a record is present.
				extras.putInt("downloadAttemptCount", failedRecord.getDownloadAttemptCount());
				String deviceNetwork = NetworkUtil.getNetworkType().name();
				if (!TextUtils.isEmpty(deviceNetwork)) {
					extras.putString("devNet", deviceNetwork);
				}

				extras.putLong("intFree", StorageUtils.getAvailableInternalStorageBytes());
				extras.putLong("extFree", StorageUtils.getAvailableExternalStorageBytes());
			}

			// The failure event is built and dispatched even when the record was null.
			SdkFailureEvent events = new SdkFailureEvent(extras, "asset_downloaded_failed", NetworkUtil.getNetworkType());
			this.dispatch(events, events.toBundle());
		}
	}

    @Override
	public void forwardRenderEvent(RenderEvent event)
	{
		// Render events go straight to each transport's logRenderEvent; a null or empty list drops
		// them.
		if (this.transports != null && !this.transports.isEmpty()) {
			Iterator iterator = this.transports.iterator();

			while(iterator.hasNext()) {
				AnalyticsTransport transport = (AnalyticsTransport)iterator.next();
				transport.logRenderEvent(event);
			}
		}

	}

	@Override
	public void submitRecord(EventRecord record)
	{
		// The glance gate runs before the configApi check, so a disabled config returns here and a
		// null config falls through to the check.
		if (configApi != null && !configApi.isGlanceEnabled()) {
			Logger.info("Glance disabled. assetDownloaded analytics not allowed.");
		} else {
			Preconditions.checkNotNull(this.configApi, "configApi should not be null");
			String glanceId = record.getGlanceId();
			Long creationTime = record.getSubmittedAt();
			Long downloadStartedAt = record.getDownloadStartedAt();
			int assetType = record.getType();
			String gpid = this.configApi.getGpid();
			String devNet = NetworkUtil.getNetworkType().name();
			long intFree = StorageUtils.getAvailableInternalStorageBytes();
			long extFree = StorageUtils.getAvailableExternalStorageBytes();
			// Integer division truncates, so 1,500,000 bytes gives 1464 KB, and anything under
			// 1024 bytes gives 0.
			long downloadSizeKb = record.getDownloadSizeBytes() / 1024L;
			// Creation time and download start are passed as boxed Longs and may be null.
			AssetEvent assetEvent = new AssetEvent(glanceId, creationTime, downloadStartedAt, assetType, gpid, devNet, intFree, extFree, downloadSizeKb);
			this.dispatch(assetEvent, assetEvent.toBundle());
		}
	}

	@Override
	public void trackCleanup(String glanceId)
	{
		// A null configApi is let through here, since this event needs no gpid.
		if (this.configApi != null && !this.configApi.isGlanceEnabled()) {
			Logger.info("Glance disabled. Analytics not allowed.");
			return;
		}

		Bundle extras = new Bundle();
		extras.putString("id", glanceId);
		extras.putLong("deletedAt", System.currentTimeMillis());
		String deviceNetwork = NetworkUtil.getNetworkType().name();
		// The network name is always added here, with no empty-string check.
		extras.putString("devNet", deviceNetwork);
		SdkEvent sdkEvent = new SdkEvent("web_asset_cleanup",
				System.currentTimeMillis(), BundleUtils.toJson(extras).toString());
		this.dispatchSdkEvent(sdkEvent);
	}

	@Override
	public void trackDescriptor(EventDescriptor descriptor, Bundle logAsJson)
	{
		if (this.configApi != null && !this.configApi.isGlanceEnabled()) {
			Logger.info("Glance disabled. logRemoteEvent not allowed.");
		} else {
			// The caller's bundle is dispatched as given; nothing is derived from the descriptor
			// here.
			this.dispatch(descriptor, logAsJson);
		}
	}

	public AnalyticsSession createSession(GlanceAnalyticsSession.Mode mode) {
		// The session gets this logger as its sink and the configApi held right now; a later
		// setConfigApi does not reach it.
		return new AnalyticsSession(this, this.context, this.configApi, mode);
	}

	// Reuses the cached helper unless it has not been used yet
	public synchronized AnalyticsEventHub getEventHelper()
	{
		// Synchronized so concurrent callers share one result; a hub whose lastUsed is still 0L is
		// replaced on the next call, so two calls before any use return two different hubs, each
		// built with the current configApi.
		return (this.eventHelper != null && this.eventHelper.lastUsed != 0L) ? this.eventHelper : (this.eventHelper = new AnalyticsEventHub(this, this.configApi));
	}

	public void logApiFailure(String serviceName, Bundle extras, Integer errorCode)
	{
		// All API failures share the event name api_failure and differ by serviceName; the network
		// type is read at call time.
		ApiFailureEvent event = new ApiFailureEvent("api_failure", extras, serviceName, NetworkUtil.getNetworkType());
		// The error code is set after construction and may stay null when the caller has none.
		event.errorCode = errorCode;
		this.dispatch(event, event.toBundle());
	}
}
