/*
 * Declares the sink that the SDK and the app-install flow report analytics to. An implementation
 * decides where events go. The calls fall into a few families: install steps keyed by
 * appPackageId, glanceId and actionType; SDK operations reported as a Bundle of extras with an
 * error code; failure and render events passed as objects; and ad and asset-download events.
 */
package glance.content.sdk;

import android.os.Bundle;

import glance.content.sdk.model.GlanceContentItem;
import glance.internal.content.sdk.analytics.SdkFailureEvent;
import glance.internal.content.sdk.model.EventRecord;
import glance.sdk.analytics.eventbus.events.RenderEvent;
import glance.sdk.analytics.eventbus.events.SdkEvent;

import java.util.ArrayList;

/**
 * Analytics the app-install flow and the SDK report: install steps, API failures, SDK and render
 * events, ad events and asset download results.
 */
public interface AnalyticsCallbacks {
    void trackFailed(String appPackageId, String glanceId, String actionType, String action, String packageName, String callPoint);

    void trackConfirm(String appPackageId, String glanceId, String actionType, boolean isSuccess);

    void trackClick(String appPackageId, String glanceId, String actionType, String packageName);

    void trackNudgeDismissed(String appPackageId, String glanceId, String actionType, String action);

    void trackDownloadStarted(String appPackageId, String glanceId, String actionType, String action, String packageName);

    /**
     * Both lists are raw ArrayLists, so the compiler checks no element type.
     */
    void trackAppPackageAgg(ArrayList presentAppsResult, ArrayList absentAppsResult);

    /**
     * errorCode is a boxed Integer, so callers may pass null, and an implementation has to allow
     * for that before unboxing.
     */
    void trackFireBeacon(Bundle extras, Integer errorCode);

    void trackPreferredNetwork(Bundle extras, Integer errorCode);

    void trackEnabledState(Bundle extras, Integer errorCode);

    void trackEulaUpdate(Bundle extras, Integer errorCode);

    void trackGpidUpdate(Bundle extras, Integer errorCode);

    void trackCardShown(Bundle extras, Integer errorCode);

    void trackPreferredCategories(Bundle extras, Integer errorCode);

    void trackFetchGames(Bundle extras, Integer errorCode);

    void trackRtfInfo(Bundle extras, Integer errorCode);

    void trackFailureReport(SdkFailureEvent event);

    void trackRemoteFailure(SdkFailureEvent event);

    /**
     * Here actionType comes before glanceId, unlike in trackFailed and its siblings, so callers
     * passing plain Strings must keep this order. screenOff is a boxed Boolean and may be null.
     */
    void trackCancelled(String appPackageId, String actionType, String glanceId, String extraData, Integer errorCode, Boolean screenOff);

    void dispatchSdkEvent(SdkEvent event);

    /**
     * The three flags are Strings, not booleans.
     */
    void trackAd(String gpid, String isLockScreen, String isCarouselTransition, String isActivity);

    void setDataEnabled(Boolean isSuccess);

    /**
     * Eight Strings in a fixed order, so the compiler cannot catch two arguments passed in swapped
     * places.
     */
    void trackCustomAd(String advertiser, String actionType, String requestId, String requestedAt, String packageName, String redirectUrl, String modelName, String openedTimestamp);

    void trackZipExtractedFailure(GlanceContentItem entry);

    void trackAssetDownloadFailed(EventRecord failedRecord, Bundle extraBundle);

    void forwardRenderEvent(RenderEvent event);

    void trackCleanup(String glanceId);
}
