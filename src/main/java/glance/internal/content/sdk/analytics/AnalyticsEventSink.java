/*
 * Declares the contract for a sink that receives analytics: a prebuilt EventRecord, event
 * descriptors, SDK bus events, content items, and a long family of track calls that take either
 * plain string fields or an extras Bundle with a package hash. It extends AnalyticsCallbacks, so
 * an implementer must supply those callbacks as well. No behaviour lives here: the implementing
 * class sets each call's meaning, threading and null handling, and setConfigApi hands it the
 * configuration source it may consult.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.AnalyticsCallbacks;
import glance.content.sdk.model.GlanceContentItem;
import glance.internal.content.sdk.model.EventRecord;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.analytics.eventbus.events.SdkEvent;

import java.util.List;

public interface AnalyticsEventSink extends AnalyticsCallbacks
{
    /**
     * Takes a record the caller has already built, unlike the track methods, which pass the pieces
     * an event is built from.
     */
    void submitRecord(EventRecord eventRecord);
    void trackAction(String param1, String param2, String param3, String param4, String param5);

    /**
     * One of seven calls with the same (Bundle, Integer) shape; the boxed Integer lets a caller
     * pass null where no package hash applies, and an implementer must then handle that null.
     */
    void trackAdView(final Bundle extras, final Integer packageHash);

    /**
     * Both lists are raw types, so the compiler checks nothing about their elements; implementer
     * and callers must agree on what each list holds.
     */
    void trackBatch(final String feedSourceId, final List packageHashList, final List extList);

    void trackBundle(final Bundle extras, final String eventName);

    void trackCardSwipe(final Bundle extras, final Integer packageHash);

    void trackContentLoad(final GlanceContentItem glanceContentItem);

    void trackCustom(final String param1, final String param2, final String param3, final String param4, final String param5);

    /**
     * Accepts any EventDescriptor, such as TurnOnDataEvent, whose getCanonicalName and
     * getEventName supply the names, alongside an extras Bundle.
     */
    void trackDescriptor(final EventDescriptor eventDescriptor, final Bundle extras);

    void trackDrag(final String param1, final String param2, final String param3, final String param4);

    void trackEventNamed(final String param1, final String param2, final String param3, final String param4, final String param5);

    /**
     * Overloaded with the seven-parameter trackFlagged below; the two differ in arity, so a call
     * always resolves to exactly one of them.
     */
    void trackFlagged(final Boolean flag, final String param2, final String param3, final String param4, final String param5);

    void trackFlagged(final String param1, final String param2, final String param3, final Boolean flag, final Boolean flag2, final String param6, final String param7);

    void trackFullEvent(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6, final String param7, final String param8);

    /**
     * The last parameter is a primitive int, so a caller holding a null Integer fails with a
     * NullPointerException on unboxing before the call is made.
     */
    void trackGameProgress(final String param1, final String param2, final String param3, final String param4, final int i);

    void trackGameScore(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6);

    void trackImpression(final String param1, final String param2, final String param3, final String param4);

    void trackMetric(final String param1, final String param2, final String param3, final String param4);

    void trackPair(final String param1, final String param2);

    void trackPlayback(final Bundle extras, final Integer packageHash);

    void trackNotice(final String param1, final String param2, final String param3);

    void trackNotifOpen(final Bundle extras, final Integer packageHash);

    void trackOffer(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    void trackPurchase(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Integer integer2, final Boolean flag);

    void trackScreen(final String param1, final String param2, final String param3, final String param4, final String param5);

    void trackSdkEvent(final SdkEvent sdkEvent);

    void trackShare(final String param1, final String param2, final String param3, final String param4);

    void trackSimple(final String param1, final String param2, final String param3, final String param4);

    void trackSwipe(final String param1, final String param2, final String param3, final String param4, final String param5);

    void trackSwitch(final Bundle extras, final Integer packageHash);

    void trackTap(final String param1, final String param2, final String param3, final String param4);

    void trackTimed(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    void trackTimedRecord(final String param1, final String param2, final String param3, final String param4, final Integer integer, final Boolean flag);

    /**
     * Unlike the Boolean parameters elsewhere, this flag is primitive and cannot be null.
     */
    void trackToggle(final String param1, final String param2, final String param3, final String param4, final boolean flag);

    void trackTriple(final String param1, final String param2, final String param3);

    void trackView(final String param1, final String param2, final String param3);

    void trackWide(final String param1, final String param2, final String param3, final String param4, final String param5, final String param6);

    void trackWithFlag(final Boolean flag, final String param2, final Integer integer, final String param4);

    void trackFeatureOpen(final Bundle extras, final Integer packageHash);

    void trackFeatureClose(final Bundle extras, final Integer packageHash);

    void setConfigApi(final ConfigApi configApi);

}
