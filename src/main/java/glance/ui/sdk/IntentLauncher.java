/*
 * Builds and fires the intents and extras bundles that open the bubble feed, peek at one item,
 * start a game or follow a URL. The bundle builders gather impression id, session id and mode from
 * analytics sources with fallbacks, and such a bundle can be merged into the feed intent by
 * openBubblesFromBundle. The peek and feed launchers hand only the intent's extras and data to the
 * injector's activity resolver, so the target class and flags set on those intents do not reach
 * it.
 */
package glance.ui.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession;
import glance.internal.sdk.commons.CommonsConstants;
import glance.internal.sdk.commons.Logger;
import glance.sdk.GlanceAnalytics;
import glance.sdk.GlanceSdkRegistry;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.events.session.Mode;
import glance.ui.sdk.activity.GlanceGamePlayActivity;
import glance.ui.sdk.bubbles.views.BubblesActivity;
import glance.ui.sdk.utils.CoroutineHelper;

import java.nio.charset.Charset;

public final class IntentLauncher {
    /**
     * A copy of the dark theme style id, read once when this class initializes.
     */
    public static final int glanceThemeDark = StyleResources.GlanceTheme_Dark;

    private IntentLauncher() {
    }

    public static void broadcastIntent(Context context, Intent intent, Uri uri) {
        // LocalBroadcastManager delivers only to receivers registered within this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.d("Fired intent" + intent);
        Logger.d("Fired local broadcast for uri" + uri);
    }

    public static Bundle createUnlockBundle(String gameId, String impressionId) {
        // The content session must be an SdkAnalyticsLogger or the cast throws ClassCastException.
        // Without an event helper, the session id falls back to 0.
        GamingAnalyticsSession eventHelper = ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).getEventHelper();
        long sessionId = eventHelper != null ? eventHelper.sessionId : 0L;
        Bundle bundle = new Bundle();
        bundle.putString("unlockEventType", "game");
        bundle.putString("gameId", gameId);
        bundle.putString("glanceId", gameId);
        bundle.putString("impressionId", impressionId);
        bundle.putLong("sessionId", sessionId);
        return bundle;
    }

    public static Bundle createGlanceBundle(String glanceId, GlanceAnalyticsSession glanceAnalyticsSession, EventBus eventBus) {
        long sessionId;
        String mode;
        String impressionId;
        String foundImpressionId = null;
        // The impression id is looked up in the passed session first. The event bus is asked only
        // when no session is passed at all.
        if (glanceAnalyticsSession != null) {
            foundImpressionId = glanceAnalyticsSession.getImpressionId(glanceId);
        } else if (eventBus != null) {
            foundImpressionId = eventBus.getImpressionId(glanceId);
        }
        if (foundImpressionId == null) {
            // Falls back to the global session, which is then also used for the session id and mode
            glanceAnalyticsSession = GlanceAnalytics.analyticsSession;
            // A passed session that lacks the id is dropped here as well, even when the global
            // session is null.
            impressionId = glanceAnalyticsSession != null ? glanceAnalyticsSession.getImpressionId(glanceId) : null;
        } else {
            impressionId = foundImpressionId;
        }
        // Session id and mode follow whichever session survives. With no session and a bus
        // returning impression "i1", the session stays null, so both come from the bus. With no
        // sources and no global session, the bundle gets a null impression, session id 0 and mode
        // HIGHLIGHTS.
        if (glanceAnalyticsSession != null) {
            sessionId = glanceAnalyticsSession.getSessionId();
        } else {
            long eventBusSessionId = 0;
            if (eventBus != null) {
                eventBusSessionId = eventBus.getSessionId(glanceId);
            }
            sessionId = eventBusSessionId;
        }
        // A session without a mode defers to the bus. HIGHLIGHTS applies only when there is no bus
        // either.
        if (glanceAnalyticsSession == null || glanceAnalyticsSession.getMode() == null) {
            mode = eventBus != null ? eventBus.getSessionMode(glanceId) : Mode.HIGHLIGHTS.name();
        } else {
            mode = glanceAnalyticsSession.getMode().name();
        }
        Bundle bundle = new Bundle();
        bundle.putString("unlockEventType", "glance");
        bundle.putString("glanceId", glanceId);
        bundle.putString("impressionId", impressionId);
        bundle.putLong("sessionId", sessionId);
        bundle.putString("mode", mode);
        return bundle;
    }

    @Deprecated
    public static void peek(Context context, String glanceId, Long startedEventId, String peekSource) {
        Logger.d("Perform peek for %s from %s", glanceId, peekSource);
        // The peek intent carries no data URI, so the resolver receives null for it.
        Intent createPeekIntent = createPeekIntent(context, glanceId, startedEventId, peekSource);
        SdkInjector.getInjector().getActivityResolver().launch(context, createPeekIntent.getExtras(), createPeekIntent.getData());
    }

    public static Intent createPeekIntent(Context context, String glanceId, Long startedEventId, String peekSource) {
        // Logging runs on a global coroutine scope, so it happens asynchronously and does not hold
        // up building the intent.
        CoroutineHelper.launchWithGlobalScope(() -> Logger.debug("Peek intent for %s from %s", glanceId, peekSource));
        Intent intent = new Intent(context, BubblesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The started event id is stored as a primitive long only when one is given. Readers get
        // their default when it is absent.
        if (startedEventId != null) {
            intent.putExtra("glanceStartedEventId", startedEventId.longValue());
        }
        intent.putExtra("glanceId", glanceId);
        intent.putExtra("bingeType", "PEEK");
        // Unlike the feed launchers, this sets source to the item id itself.
        intent.putExtra("source", glanceId);
        intent.putExtra("peekSource", peekSource);
        intent.putExtra("source_ls", true);
        intent.putExtra("peeked_from_ls", true);
        return intent;
    }

    public static void launchUrl(Context context, Uri uri) {
        Charset charset = CommonsConstants.charset;
        // A null or empty URI does nothing.
        if (uri != null && !uri.toString().isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The package restriction is chosen from the outer URI, before any unwrapping, and
            // stays on the intent.
            if ("glance".equals(uri.getScheme())) {
                intent.setPackage(context.getPackageName());
            }
            // A binge or gamecentre link that has a url query parameter is unwrapped, so the inner
            // URI is the one used. For example, a binge link whose url parameter is X launches X.
            if ((CommonsConstants.matchesSchemeAndHost(uri, "glance", "binge") || CommonsConstants.matchesSchemeAndHost(uri, "glance", "gamecentre")) && uri.getQueryParameter("url") != null) {
                try {
                    uri = Uri.parse(uri.getQueryParameter("url"));
                    // An inner oneclickinstall URI is not started. It is sent as a local broadcast
                    // with a fixed action, with each of its query parameters copied as a string
                    // extra.
                    if (CommonsConstants.matchesSchemeAndHost(uri, "mi", "oneclickinstall")) {
                        intent.setAction("com.miui.fashiongallery.SDK_WC_APP_EVENT");
                        for (String name : uri.getQueryParameterNames()) {
                            intent.putExtra(name, uri.getQueryParameter(name));
                        }
                        broadcastIntent(context, intent, uri);
                        return;
                    }
                } catch (Exception e) {
                    // After logging, the method falls through to the plain view launch, using uri
                    // as last assigned.
                    Logger.e(e, "Exception in launchUrl");
                }
            }
            intent.setData(uri);
            try {
                // A missing matching activity is logged as a warning instead of propagating.
                context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Logger.w("No Activity for Intent :" + intent);
            }
        }
    }

    public static void launchGamePlay(Context context, String gameId, String gameUri, String referrer, boolean isLandscape, String meta, boolean disableJsBridges) {
        if (context != null) {
            // A null context does nothing. A non-null one must be an Activity, because the intent
            // is cast and started for a result with request code 0.
            Intent intent = new Intent(context, GlanceGamePlayActivity.class);
            intent.putExtra("glance.game.id", gameId);
            intent.putExtra("glance.game.uri", gameUri);
            intent.putExtra("glance.game.referrer", referrer);
            intent.putExtra("glance.game.is.landscape", isLandscape);
            intent.putExtra("glance.game.meta", meta);
            intent.putExtra("glance.game.nongamesession", false);
            intent.putExtra("glance.game.disablejsbridges", disableJsBridges);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) context).startActivityForResult(intent, 0);
        }
    }

    public static void openBubblesFromBundle(Context context, Bundle bundle, String source, String peekSource) {
        CoroutineHelper.launchWithGlobalScope(() -> Logger.debug("Bubbles opened from bundle, source %s", source));
        Intent intent = new Intent(context, BubblesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bingeType", "MY_FEED");
        intent.putExtra("source", source);
        intent.putExtra("source_ls", true);
        intent.putExtra("peeked_from_ls", true);
        intent.putExtra("peekSource", peekSource);
        // Bundle entries are applied last, so they overwrite the defaults above for equal keys.
        // For example, a bundle's own source or bingeType wins.
        intent.putExtras(bundle);
        SdkInjector.getInjector().getActivityResolver().launch(context, intent.getExtras(), intent.getData());
    }

    public static void openBubblesSwipe(Context context, String source) {
        CoroutineHelper.launchWithGlobalScope(() -> Logger.debug("Bubbles opened by swipe, source %s", source));
        Intent intent = new Intent(context, BubblesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bingeType", "MY_FEED");
        intent.putExtra("source", source);
        intent.putExtra("source_ls", true);
        intent.putExtra("peeked_from_ls", true);
        // Matches the bundle launcher's defaults, except that peekSource is fixed to swipe and no
        // extra bundle is merged.
        intent.putExtra("peekSource", "swipe");
        SdkInjector.getInjector().getActivityResolver().launch(context, intent.getExtras(), intent.getData());
    }
}
