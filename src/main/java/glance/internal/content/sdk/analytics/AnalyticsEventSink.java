package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.AnalyticsCallbacks;
import glance.content.sdk.model.GlanceContentItem;
import glance.internal.content.sdk.model.EventRecord;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.analytics.eventbus.events.SdkEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The full set of analytics entry points. It extends AnalyticsCallbacks, so an implementation must
 * also meet that contract.
 */
public interface AnalyticsEventSink extends AnalyticsCallbacks
{
    /**
     * Takes a record that has already been built, not loose fields.
     */
    void submitRecord(EventRecord eventRecord);
    void trackAction(String param1, String param2, String param3, String param4, String param5);

    /**
     * packageHash is a boxed Integer, so null is a legal argument for it and for every other
     * Bundle and packageHash method here.
     */
    void trackAdView(final Bundle extras, final Integer packageHash);

    /**
     * The lists are raw types, so their element types are not checked when the code compiles.
     */
    void trackBatch(final String feedSourceId, final List packageHashList, final List extList);

    void trackBundle(final Bundle extras, final String eventName);

    void trackCardSwipe(final Bundle extras, final Integer packageHash);

    void trackContentItem(final GlanceContentItem glanceContentItem);

    void trackContentLoad(final GlanceContentItem glanceContentItem);

    void trackCustom(final String param1, final String param2, final String param3, final String param4, final String param5);

    /**
     * Takes the same SdkFailureEvent type as sendFailureEvent below.
     */
    void trackFailure(final SdkFailureEvent failureEvent);

    void trackDescriptor(final EventDescriptor eventDescriptor, final Bundle extras);

    void trackDetailed(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6, final String param7, final String param8);

    void trackDrag(final String param1, final String param2, final String param3, final String param4);

    void trackEventNamed(final String param1, final String param2, final String param3, final String param4, final String param5);

    /**
     * flag is a primitive boolean here and cannot be null. In trackFlagged it is a Boolean that
     * can be null.
     */
    void trackFlag(final String param1, final String param2, final String param3, final boolean flag);

    void trackFlagged(final Boolean flag, final String param2, final String param3, final String param4, final String param5);

    void trackFullEvent(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6, final String param7, final String param8);

    void trackGameAction(final String param1, final String param2, final String param3, final String param4);

    void trackGameProgress(final String param1, final String param2, final String param3, final String param4, final int i);

    void trackGameScore(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6);

    /**
     * Both flags are boxed Booleans, so each one can be absent on its own.
     */
    void trackGameSetup(final String param1, final String param2, final String param3, final Boolean flag, final Boolean flag2, final String param6, final String param7);

    void trackImpression(final String param1, final String param2, final String param3, final String param4);

    void trackLists(final ArrayList list, final ArrayList list2);

    void trackMeasure(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    void trackMetric(final String param1, final String param2, final String param3, final String param4);

    void trackMetricDetail(final String param1, final String param2, final String param3, final String param4, final String param5);

    void trackPair(final String param1, final String param2);

    void trackPlayback(final Bundle extras, final Integer packageHash);

    void trackRecord(final EventRecord eventRecord, final Bundle extras);

    void sendFailureEvent(final SdkFailureEvent failureEvent);

    void trackRefresh(final Bundle extras, final Integer packageHash);

    void trackNotice(final String param1, final String param2, final String param3);
    void trackNotifDismiss(final Bundle extras, final Integer packageHash);

    void trackNotifOpen(final Bundle extras, final Integer packageHash);

    void trackOffer(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    void trackPause(final Bundle extras, final Integer packageHash);

    void trackPurchase(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Integer integer2, final Boolean flag);

    void trackLabeled(final String param1, final String param2, final String param3, final String param4);

    void trackResume(final Bundle extras, final Integer packageHash);

    void trackScreen(final String param1, final String param2, final String param3, final String param4, final String param5);

    void trackSdkEvent(final SdkEvent sdkEvent);

    void trackSearch(final Bundle extras, final Integer packageHash);

    void trackSearchQuery(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6);

    void trackShare(final String param1, final String param2, final String param3, final String param4);

    void trackShutdown(final Bundle extras, final Integer packageHash);

    void trackSimple(final String param1, final String param2, final String param3, final String param4);

    void trackStartup(final Bundle extras, final Integer packageHash);

    void trackSwipe(final String param1, final String param2, final String param3, final String param4);

    void trackSwitch(final Bundle extras, final Integer packageHash);

    void trackTap(final String param1, final String param2, final String param3);

    void trackTimed(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    void trackTimedRecord(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    /**
     * This takes a primitive boolean, unlike the boxed Boolean overloads.
     */
    void trackToggle(final String param1, final String param2, final String param3, final String param4, final boolean flag);

    void trackTriple(final String param1, final String param2, final String param3);

    void trackView(final String param1, final String param2, final String param3, final String param4);

    void trackWide(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6);

    void trackWithFlag(final Boolean flag, final String param2, final Integer integer, final String param4);

    void trackError(final Bundle extras, final Integer packageHash);

    void trackNamed(final String eventName);

    void trackFeatureOpen(final Bundle extras, final Integer packageHash);

    void trackFeatureClose(final Bundle extras, final Integer packageHash);

    void trackInteraction(final String param1, final String param2, final String param3, final String param4);

    void trackExtras(final Bundle extras, final Integer packageHash);

    /**
     * The Boolean argument can be null as well as true or false.
     */
    void trackState(final Boolean flag);

    /**
     * Gives the sink its ConfigApi after it has been constructed.
     */
    void setConfigApi(final ConfigApi configApi);

}
