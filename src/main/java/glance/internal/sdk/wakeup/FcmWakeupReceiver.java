/*
 * Keeps the device subscribed to one of two Firebase Cloud Messaging topics built from the API key
 * and region: "glance-enabled-…" while started and "glance-disabled-…" while stopped. It also
 * refreshes the FCM token on a window measured in days. start sets topicsEnabled and calls
 * initializeFcm, which builds the topic names, sets up the default FirebaseApp and the
 * FirebaseMessaging instance on first use, may request a token, then calls
 * refreshTopicSubscriptions. Subscribe and unsubscribe results arrive later in onTopicResult,
 * which stores per-topic state and a timestamp in ConfigApi. Those stored values decide whether
 * later refreshes skip or force calls.
 */
package glance.internal.sdk.wakeup;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import glance.content.sdk.GlanceContentSdk;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.PushNudgeLsDetails;
import glance.sdk.analytics.eventbus.events.SdkEvent;
import glance.sdk.analytics.eventbus.events.SdkExtras;

import java.util.List;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * FCM implementation of the WakeUpReceiver
 * </p>
 */

public final class FcmWakeupReceiver extends WakeupCallbackBase {

  /**
   * Topic names are filled with the API key and then the region value; a name that fails
   * TOPIC_PATTERN is skipped by subscribeTopic and unsubscribeTopic.
   */
  private static final String ENABLED_TOPIC_FORMAT = "glance-enabled-%s-%s";
  private static final String DISABLED_TOPIC_FORMAT = "glance-disabled-%s-%s";
  /**
   * Accepts 1 to 900 characters from letters, digits and - _ . ~ %; matches() tests the whole
   * string, so an API key containing a space makes both topics unusable.
   */
  private static final String TOPIC_PATTERN = "[a-zA-Z0-9-_.~%]{1,900}";
  /**
   * A token equal to this, ignoring case, is neither sent to the server nor used to trigger
   * resubscription.
   */
  private static final String BLACKLISTED_FCM_TOKEN = "BLACKLISTED";

  public final Context context;
  public final String apiKey;
  public final boolean fcmLoggingEnabled;
  public final RegionProvider identity;
  public final ConfigTransport configTransport;
  public final ConfigApi configApi;
  /**
   * True between start and stop; decides which of the two topics refreshTopicSubscriptions
   * subscribes.
   */
  public final AtomicBoolean topicsEnabled = new AtomicBoolean(false);
  public final Collection<AnalyticsTransport> transports;
  /**
   * Null until initializeFcm first runs; while null, topic calls are dropped and stop leaves
   * topics alone.
   */
  public FirebaseMessaging messaging;

  /**
   * Rebuilt on each initializeFcm call and null before the first one, which subscribeTopic treats
   * as empty and drops.
   */
  public String enabledTopic;
  public String disabledTopic;

  public void initializeFcm() {
    // Nothing happens unless the config enables FCM; the topic names are rebuilt on every call, so
    // a changed region is picked up next time.
    if (configApi != null && configApi.getFcmEnabled()) {
      final String userId = identity.getRegion();
      enabledTopic = String.format(ENABLED_TOPIC_FORMAT, apiKey, userId);
      disabledTopic = String.format(DISABLED_TOPIC_FORMAT, apiKey, identity.getRegion());
      Logger.info("Enabled topic : %s", enabledTopic);
      Logger.info("Disabled topic : %s", disabledTopic);
      Logger.debug("LazyInitializeFcm");
      // Firebase set-up runs only while no messaging instance exists; later calls only refresh
      // subscriptions.
      if (messaging == null) {
        try {
          List<FirebaseApp> firebaseApps = FirebaseApp.getApps(context);
          logFcmInvoke(null, "FA.getApps");
          FirebaseApp defaultApp = null;
          for (FirebaseApp firebaseApp : firebaseApps) {
            if (firebaseApp == null) {
              continue;
            }
            // Only the app named "[DEFAULT]" counts, because FirebaseMessaging.getInstance() below
            // works on the default app; if none is found, one is initialized from the context.
            if ("[DEFAULT]".equals(firebaseApp.getName())) {
              defaultApp = firebaseApp;
              break;
            }
          }
          if (defaultApp == null) {
            FirebaseApp.initializeApp(context);
            logFcmInvoke(null, "FA.initializeApp");
            FirebaseMessaging.getInstance().isAutoInitEnabled();
          }
        } catch (Exception e) {
          Logger.error(e, "Unable to initialize firebase");

        } finally {
          try {
            messaging = FirebaseMessaging.getInstance();
            logFcmInvoke(null, "FM.getInstance");
            // This is wall-clock time captured before the token request, so the stored refresh
            // time is when the token was asked for, not when it arrived.
            long elapsedTime = System.currentTimeMillis();
            if (shouldRefreshFcmToken(elapsedTime)) {
              Logger.debug("Trying to fetch FCM Token");
              // The listener runs later; a failed task or a null result leaves the stored token
              // and its refresh time unchanged.
              messaging.getToken().addOnCompleteListener(task -> {
                logFcmInvoke("token", "FM.getToken.onComplete");
                if (!task.isSuccessful()) {
                  Logger.warn(task.getException(), "getToken failed");
                  return;
                }
                String token = task.getResult();
                if (token != null) {
                  Logger.debug("primary fcm token --> " + token);
                  handleFcmToken(elapsedTime, token);
                } else {
                  Logger.debug("Fcm token is null");
                }
              });
              logFcmInvoke("token", "FM.getToken");
            }
            // Runs whether or not a token was requested, so topic state is checked even when the
            // token window has not passed.
            refreshTopicSubscriptions(shouldForceResubscribe(elapsedTime));
          } catch (Exception e) {
            Logger.error(e, "Unable to initialize FirebaseMessaging");
          }
        }
      } else {
        refreshTopicSubscriptions(shouldForceResubscribe(System.currentTimeMillis()));
      }
    }
  }

  /**
   * Sends an analytics event only if logging was enabled at construction. Callers here pass null
   * or a fixed label such as "token" or "topic" as the first argument, with the Firebase call name
   * as id. checkInitialized runs before tracking, so the SDK must already be initialized.
   */
  public void logFcmInvoke(String token, String id) {
    if (fcmLoggingEnabled) {
      SdkExtras extras = new SdkExtras(null, null, token, id);
      SdkEvent event = new SdkEvent("fcm_invoke", System.currentTimeMillis(), JsonSerializer.toJson(extras, false));
      GlanceContentSdk.checkInitialized();
      GlanceContentSdk.analyticsTracker.trackSdkEvent(event);
    }
  }

  /**
   * Subscribes only when forced or when ConfigApi has not recorded the topic as subscribed. The
   * outcome is stored later by onTopicResult, so until that runs a repeat call still sees the old
   * state.
   */
  public void subscribeTopic(String value, boolean forceResubscribe) {
    if (messaging == null || TextUtils.isEmpty(value) || !value.matches(TOPIC_PATTERN)) {
      Logger.verbose("SubscribeTopic dropped", value);
      return;
    }
    if (forceResubscribe || !configApi.isTopicSubscribed(value)) {
      Logger.debug("Subscribing Topic " + value);
      messaging.subscribeToTopic(value).addOnCompleteListener(task -> onTopicResult(value, task.isSuccessful()));
      logFcmInvoke("topic", "FM.subscribeToTopic." + value);
    }
  }

  /**
   * Acts only when forced or when the topic is recorded as subscribed. The success flag is
   * inverted when stored: a successful unsubscribe records the topic as not subscribed, and a
   * failed one records it as subscribed.
   */
  public void unsubscribeTopic(String value, boolean forceUnsubscribe) {
    if (messaging == null || TextUtils.isEmpty(value) || !value.matches(TOPIC_PATTERN)) {
      Logger.verbose("UnSubscribeTopic dropped", value);
      return;
    }
    if (forceUnsubscribe || configApi.isTopicSubscribed(value)) {
      Logger.debug("UnSubscribing Topic " + value);
      messaging.unsubscribeFromTopic(value).addOnCompleteListener(task -> onTopicResult(value, !task.isSuccessful()));
      logFcmInvoke("topic", "FM.unsubscribeFromTopic." + value);
    }
  }

  /**
   * Receives the time the token was requested. That time is stored before any comparison, so an
   * unchanged token still restarts the refresh window. A new token forces resubscription and is
   * sent when a ConfigTransport exists; a blacklisted token stops right after the timestamp.
   */
  public void handleFcmToken(long requestTime, String newToken) {
    Logger.debug("Fcm Token: " + newToken);
    if (newToken == null || configApi == null) {
      Logger.verbose("HandleFcmToken dropped", newToken);
      return;
    }
    configApi.setFcmTokenLastRefreshedAt(requestTime);
    final String oldToken = configApi.getFcmToken();
    if (newToken.equals(oldToken)) {
      return;
    }
    if (newToken.equalsIgnoreCase(BLACKLISTED_FCM_TOKEN)) {
      return;
    }
    refreshTopicSubscriptions(true);
    if (configTransport != null) {
      configTransport.sendFcmToken(newToken);
    }

  }

  /** Records a topic as subscribed or not once Firebase answered, and when topics last changed. */
  void onTopicResult(String topic, boolean subscribed) {
    Logger.debug("Topic %s subscribed: %s", topic, subscribed);
    configApi.setTopicSubscribed(topic, subscribed);
    configApi.setFcmTopicLastUpdatedAt(System.currentTimeMillis());
  }

  /**
   * Does nothing unless topic subscription is enabled in config; topicsEnabled picks which topic
   * to subscribe and which to drop, and forceResubscribe bypasses the stored per-topic state.
   */
  public void refreshTopicSubscriptions(boolean forceResubscribe) {
    if (configApi == null || !configApi.isTopicSubscriptionEnabled()) {
      return;
    }
    Logger.debug("refreshSubscriptionForGlanceEnabled");
    if (topicsEnabled.get()) {
      subscribeTopic(enabledTopic, forceResubscribe);
      unsubscribeTopic(disabledTopic, forceResubscribe);
    } else {
      unsubscribeTopic(enabledTopic, forceResubscribe);
      subscribeTopic(disabledTopic, forceResubscribe);
    }
  }

  /**
   * True once the configured number of days has passed since topics last changed. With 7 days
   * (604,800,000 ms), a stored time of 0 gives true and an update 3 days ago gives false. A
   * setting of 0 days forces every call.
   */
  public boolean shouldForceResubscribe(long elapsedTime) {
    boolean forceResubscribe = false;
    if (configApi != null && configApi.isTopicSubscriptionEnabled()) {
      long lastUpdatedAt = configApi.getFcmTopicLastUpdatedAt();
      long resubscriptionDuration = configApi.getTopicResubscriptionInDays();
      forceResubscribe = elapsedTime - lastUpdatedAt >= TimeUnit.DAYS.toMillis(resubscriptionDuration);
    }
    Logger.debug("Check shouldForceResubscribe at %d : %s", elapsedTime, forceResubscribe);
    return forceResubscribe;
  }

  /**
   * With a 1-day window (86,400,000 ms), a token last refreshed 23 hours ago is kept and one
   * refreshed 25 hours ago is requested again; returns false when tokens are disabled in config.
   */
  public boolean shouldRefreshFcmToken(long elapsedTime) {
    boolean shouldRefresh = false;
    if (configApi != null && configApi.getTokenEnabled()) {
      long timeSinceLastRefreshed =
          elapsedTime - configApi.getFcmTokenLastRefreshedAt();
      shouldRefresh =
          timeSinceLastRefreshed >= TimeUnit.DAYS.toMillis(configApi.getRefreshFcmTokenWindowInDays());
    }
    Logger.debug("Check shouldRefreshFcmToken at %d : %s", elapsedTime, shouldRefresh);
    return shouldRefresh;
  }

  public void postPushNudgeDetails(PushNudgeLsDetails pushNudgeLsDetails) {
    // Reads the inherited callback into a local once, so the null check and the call use the same
    // reference.
    WakeupCallbacks.NudgeCallback wakeupCallback = this.wakeupCallback;
    if (wakeupCallback != null) {
      Logger.info("registerPushNudgeLsCallback onWakeup(), nudgeLsDetails= %s",
          JsonSerializer.toJson(pushNudgeLsDetails, true));
      wakeupCallback.onPushNudge(pushNudgeLsDetails);
    }
  }

  public FcmWakeupReceiver(Context context, String apiKey, RegionProvider identity, ConfigTransport configTransport,
      ConfigApi configApi, Collection<AnalyticsTransport> transports) {
    this.context = context;
    this.apiKey = apiKey;
    this.identity = identity;
    this.configTransport = configTransport;
    this.configApi = configApi;
    this.transports = transports;
    // Read once, so a later config change to FCM logging does not reach this receiver.
    this.fcmLoggingEnabled = configApi.getFcmLoggingEnabled();
  }

  @Override
  public void start() {
    Logger.info("start()");
    // Must be set before initializeFcm so that its refresh subscribes the enabled topic.
    topicsEnabled.set(true);
    initializeFcm();
  }

  @Override
  public void stop() {
    Logger.info("stop()");
    // Without a messaging instance, topicsEnabled and topic state are left untouched.
    if (messaging != null) {
      Logger.debug("Try unsubscribe enabled topic/subscribe disabled topic");
      topicsEnabled.set(false);
      // Not forced, so only topics whose recorded state differs from the target get a call.
      refreshTopicSubscriptions(false);
    }
  }
}
