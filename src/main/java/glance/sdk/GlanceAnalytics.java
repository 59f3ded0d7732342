/*
 * Static entry points that record lock-screen glance and peek analytics. When an event bus is
 * available, glance starts and ends go to it, with ad and peek details gathered from the stored
 * glance entity. Otherwise each start opens a session from the analytics session and keeps it in
 * activeSessions under a random positive id, and the matching end removes and stops it. Loading
 * the class needs the SDK to be initialized, because the static initializers read
 * GlanceSdkRegistry and throw otherwise.
 */
package glance.sdk;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.content.sdk.GlanceContentSdk;
import glance.content.sdk.Stoppable;
import glance.content.sdk.model.ArticlePeek;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.NativeVideoPeek;
import glance.content.sdk.model.Peek;
import glance.content.sdk.model.RelativeTime;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.content.sdk.analytics.AnalyticsTracker;
import glance.internal.content.sdk.analytics.AnalyticsSession;
import glance.internal.content.sdk.analytics.GlanceEndedEvent;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.content.sdk.beacons.BeaconMacroReplacer;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.sdk.analytics.eventbus.ContainerAppAnalyticsManager;
import glance.sdk.analytics.eventbus.EventDispatcher;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

public final class GlanceAnalytics {
  public static final SecureRandom random = new SecureRandom();
  /**
   * Maps the event ids returned by startLockscreenGlance to the Stoppable sessions that
   * endLockscreenGlance stops. It is a ConcurrentHashMap, so puts and removes on different threads
   * need no extra locking.
   */
  public static final ConcurrentHashMap activeSessions = new ConcurrentHashMap();
  /**
   * This is initialized before the static block runs. getEventBus throws IllegalArgumentException
   * while the SDK is uninitialized, so class loading fails.
   */
  public static final EventDispatcher eventBus = GlanceSdkRegistry.getEventBus();
  public static final ContainerAppAnalyticsManager typeEventBus;
  public static final AnalyticsSession analyticsSession;

  private GlanceAnalytics() {
  }

  public static long startLockscreenGlance(String glanceId, String impressionId) {
    boolean pollWorthy = false;
    GlanceContentSdk.checkInitialized();
    GlanceContent glance = GlanceContentSdk.contentInstance.getCurrentGlanceContent();
    // For the glance currently shown, pollWorthy is true when that glance is featurebank-worthy
    // and its end time lies before now. For any other id, isExpiredFeaturebankCandidate decides.
    if (glance != null && glanceId.equals(glance.getId())) {
      pollWorthy = glance.isFeaturebankWorthy() && glance.getEndTime().toLongValue() < RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue();
    } else {
      GlanceContentSdk.checkInitialized();
      pollWorthy = GlanceContentSdk.contentInstance.isExpiredFeaturebankCandidate(glanceId);
    }

    Logger.verbose("glanceStarted : (%s)", glanceId);
    Preconditions.checkNotNull(analyticsSession, "No Analytics session started, call startNewSession before calling this");
    if (eventBus != null) {
      GlanceEntity entity = null;
      // A NullPointerException here is logged and swallowed; entity then stays null and the bus
      // receives an empty JSON object.
      try {
        entity = ((GlanceContentManager2) GlanceSdkRegistry.getContentManager()).glanceRepository.getGlanceEntity(glanceId);
      } catch (NullPointerException e) {
        Logger.logException(e, "GlanceEntity doesn't exist for ".concat(glanceId));
      }
      JsonObject jsonObject = new JsonObject();
      if (entity != null) {
        // glance type 5 is an ad
        if (entity.getGlanceType() == 5) {
          jsonObject.addProperty("ad_opp", 1);
          final String creativeAssetId = entity.getLastCreativeAssetId();
          // creative_id is added only for a non-empty id, while ad_opp is set to 1 for every ad
          // glance.
          if (creativeAssetId != null && !TextUtils.isEmpty(creativeAssetId)) {
            jsonObject.addProperty("creative_id", creativeAssetId);
          }
        }
        jsonObject.addProperty("scoreLockScreen", entity.getScoreLockScreen());
        jsonObject.addProperty("priority", entity.getPriority());
        jsonObject.addProperty("lastRenderedAt", entity.getLastRenderedAtLockScreen());
        jsonObject.addProperty("startTime", entity.getStartTime());
        jsonObject.addProperty("servingId", entity.getServingId());

        Peek peek = entity.getGlanceContent().getPeek();
        // Only native video (4) and article (1) peeks add the skip and unlock flags; any other
        // peek type leaves them out. should_unlock is added only when the peek has an open-URL
        // CTA.
        switch (peek.getType()) {
          case 4:
            NativeVideoPeek nvPeek = peek.getNativeVideoPeek();
            if (nvPeek != null) {
              jsonObject.addProperty("skip_summary", nvPeek.getCanSkipSummary());
              jsonObject.addProperty("swipe_skip_summary", nvPeek.getCanSwipeSkipSummary());
              if (nvPeek.getCta() != null && nvPeek.getCta().getOpenUrlCta() != null) {
                jsonObject.addProperty("should_unlock", nvPeek.getCta().getOpenUrlCta().getShouldUnlock());
              }
              jsonObject.addProperty("peek_unlock", nvPeek.getShouldUnlockOnPeek());
            }
            break;
          case 1:
            ArticlePeek aPeek = peek.getArticlePeek();
            if (aPeek != null) {
              jsonObject.addProperty("skip_summary", aPeek.getCanSkipSummary());
              jsonObject.addProperty("swipe_skip_summary", aPeek.getCanSwipeSkipSummary());
              if (aPeek.getCta() != null && aPeek.getCta().getOpenUrlCta() != null) {
                jsonObject.addProperty("should_unlock", aPeek.getCta().getOpenUrlCta().getShouldUnlock());
              }
              jsonObject.addProperty("peek_unlock", aPeek.getShouldUnlockOnPeek());
            }
            break;
        }
      }

      // The bus supplies the returned event id; the impression id argument is not passed on to it.
      return eventBus.lockscreenGlanceStarted(glanceId, null, pollWorthy, JsonSerializer.serialize(jsonObject, true));
    } else {
      GlanceEndedEvent s = analyticsSession.getGlanceSession(glanceId, impressionId).glanceStarted(glanceId, pollWorthy);
      if (s != null) {
        long eventId;
        // Draws again until the value is positive, so an id is never 0 or negative and cannot
        // clash with the -1 failure value. A draw of -42, for example, is discarded.
        do {
          eventId = random.nextLong();
        } while (eventId <= 0L);
        activeSessions.put(eventId, s);
        Logger.verbose("%s() : %d", s, eventId);
        return eventId;
      } else {
        // -1 means the glance session produced no event. In this mode, passing -1 to
        // endLockscreenGlance only logs a warning, because no map entry has that key.
        return -1L;
      }
    }
  }

  public static void endLockscreenGlance(long eventId) {
    // When a bus exists only the bus is notified; otherwise the map entry is removed.
    // Network type falls back to 1 if the controller lookup or cast throws.
    if (eventBus != null) {
      int networkType;
      try {
        networkType = ((GlanceController) GlanceSdkRegistry.getGlanceSdk()).getGlanceNetworkType();
      } catch (Exception e) {
        networkType = 1;
        Logger.error("got exception when calling getGlanceNetworkType SDK is not initialised");
      }
      eventBus.lockscreenGlanceEnded(eventId, networkType);
      return;
    }
    Logger.verbose("endEvent : %d", eventId);
    // Removing the entry makes ending idempotent: a second end for the same id, or an unknown id,
    // finds nothing and only warns.
    Stoppable s = (Stoppable) activeSessions.remove(eventId);
    if (s == null) {
      Logger.warn("%d event not found, probably called twice", eventId);
    } else {
      s.stop();
    }
  }

  public static void startPeekEvent(String glanceId, String impressionId) {
    Logger.verbose("peekStartEvent : (%s)", glanceId);
    if (eventBus != null) {
      // With a bus, the bus's current impression id goes in as the third argument; without one it
      // is null.
      analyticsSession.peekStarted(glanceId, impressionId, eventBus.getImpressionId());
    } else {
      analyticsSession.peekStarted(glanceId, impressionId, null);
    }
  }

  public static String getUrlWithMacros(String glanceId, String ctaUrl) {
    Preconditions.checkNotNull(ctaUrl, "CTA Url should not be null");
    AnalyticsTracker analyticsLogger = analyticsSession;
    Preconditions.checkNotNull(analyticsLogger, "No Analytics session started, call startNewSession before calling this");
    // The beacon is pre-filled by BeaconDataPopulator. It then gets this glance id and the
    // session's impression id before the macros in ctaUrl are replaced.
    BeaconData.Builder builder = new BeaconData.Builder();
    BeaconDataPopulator.populateBeacon(builder);
    BeaconData beaconData = builder.data;
    beaconData.glanceId = glanceId;
    beaconData.impressionId = analyticsLogger.getImpressionId(glanceId);
    ctaUrl = BeaconMacroReplacer.replaceMacros(beaconData, ctaUrl);
    Logger.verbose("Url with macros replaced for glanceId %s - %s", new Object[]{glanceId, ctaUrl});
    return ctaUrl;
  }

  /** Face unlock took the user from the lock-screen glance straight to the home screen. */
  public static void trackTransitionToHomescreenFaceUnlock(String glanceId) {
    analyticsSession.trackEvent("faceUnlockTransitionToHomescreen", glanceId, null);
  }

  public static void sendType2ToType1Event(String data, long requestId) {
    Logger.verbose("type2ToType1Event, action: (%s)", data);
    // Does nothing when no container-app analytics bus was registered.
    if (typeEventBus != null) {
      typeEventBus.type2ToType1Event(data, requestId);
    }
  }

  static {
    // The analytics session is created once, in DEFAULT mode, when the class loads, and every
    // method shares it.
    if (!GlanceSdkRegistry.isInitialized()) {
      throw new IllegalArgumentException("Glance SDK not initialized");
    } else {
      typeEventBus = GlanceSdkRegistry.analyticsEventBus;
      analyticsSession = ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).createSession(GlanceAnalyticsSession.Mode.DEFAULT);
    }
  }
}
