/*
 * Receives Firebase Cloud Messaging data messages, logs each one as an "fcm_recd" SdkEvent, then
 * routes it by the keys present in its data map to callbacks on the wakeup receiver of the
 * injected WakeupManager. Most keys are tested independently, so one message can trigger several
 * callbacks in a fixed order. enable_glance, disable_glance and the nudge/else branch are mutually
 * exclusive. Nothing happens until WakeupComponentHolder.instance is set, and new tokens are
 * forwarded only once a message has already resolved the handler.
 */
package glance.internal.sdk.wakeup;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import glance.content.sdk.Constants;
import glance.content.sdk.GlanceContentSdk;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.internal.sdk.config.PushNudgeLsDetails;
import glance.sdk.analytics.eventbus.events.SdkEvent;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService {

  /**
   * Set afresh from the injector on every message that has data, and null before the first one.
   * onNewToken relies on it and drops tokens while it is null.
   */
  public FcmWakeupReceiver handler;

  @Override
  public final void onMessageReceived(RemoteMessage msg) {
    // Messages that arrive before the injector is installed are dropped without logging or
    // analytics. The inner check under the class lock only returns.
    if (WakeupComponentHolder.instance == null) {
      synchronized (WakeupComponentHolder.class) {
        if (WakeupComponentHolder.instance == null) {
          return;
        }
      }
    }
    Logger.info(
        "FCM onMessageReceived(from = %s, to = %s, data = %s)",
        msg.getFrom(), msg.getTo(), msg.getData());
    // Report the received message as an SdkEvent (fcm_recd)
    try {
      // The event payload has "from" and the data map's toString. Any failure here, including in
      // checkInitialized or the tracker, is logged and swallowed so dispatch still runs.
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("from", msg.getFrom());
      jsonObject.addProperty("data", msg.getData().toString());
      SdkEvent sdkEvent = new SdkEvent("fcm_recd", System.currentTimeMillis(), JsonSerializer.toJson(jsonObject, true));
      GlanceContentSdk.checkInitialized();
      GlanceContentSdk.analyticsTracker.trackSdkEvent(sdkEvent);
    } catch (Exception e) {
      Logger.exception(e, "Exception in sending fcm remotemessage in sdkevent");
    }
    String topic = msg.getFrom();
    Map<String, String> data = msg.getData();
    if (data != null) {
      // The holder is read again here. A null at this point raises AssertionError instead of a
      // NullPointerException on handlerProvider.
      if (WakeupComponentHolder.instance == null) {
        throw new AssertionError("Injector not initialized");
      }
      handler = WakeupComponentHolder.instance.handlerProvider.get().getWakeupReceiver();
      // Each key is tested for presence only, and the callback is skipped when the handler has
      // none registered.
      if (data.get("user_message") != null) {
        Logger.info("FCM data contains %s ", "user_message");
        String userMessage = data.get("user_message");
        WakeupCallbacks.NotificationCallback notificationCallback = handler.notificationCallback;
        if (notificationCallback != null) {
          notificationCallback.onUserMessage(userMessage, topic);
        }
      }

      if (data.get("fetch_config") != null) {
        Logger.info("FCM data contains %s ", "fetch_config");
        WakeupCallbacks.ConfigCallback configCallback = handler.configCallback;
        if (configCallback != null) {
          configCallback.onConfigWakeup();
        }
      }

      if (data.get("fetch_content") != null) {
        Logger.info("FCM data contains %s ", "fetch_content");
        WakeupCallbacks.ContentCallback contentCallback = handler.contentCallback;
        if (contentCallback != null) {
          // The content wakeup is always triggered with a null argument from this path.
          contentCallback.onContentWakeup(null);
        }
      }

      if (data.get("reset_content") != null) {
        Logger.info("FCM data contains %s ", "reset_content");
        WakeupCallbacks.ResetCallback resetCallback = handler.resetCallback;
        if (resetCallback != null) {
          resetCallback.onResetWakeup();
        }
      }

      // logic for killSwitch SDK
      if (data.get("kill_switch_state") != null) {
        // The kill switch value is only parsed and logged. No callback is invoked.
        Logger.info(
            "get FCM for kill switch state::" + Integer.parseInt(data.get("kill_switch_state")));
      }
      if (data.get("app_update") != null) {
        Logger.info("FCM data contains %s ", "app_update");
        String packageName;
        String description;
        String downloadUrl;
        boolean notify;
        int version = 0;
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        // The app_update value is itself a JSON object string, parsed into a flat String map.
        Map<String, String> map = Constants.gson.fromJson(data.get("app_update"), type);
        packageName = (map != null) ? map.get("package_name") : null;
        // Acts only when package_name equals this app's package name, so updates aimed at other
        // packages are ignored.
        if (packageName != null && packageName.equals(getPackageName())) {
          if (handler.updateCallback != null && map != null) {
            // version stays 0 when "version" is missing or not numeric, because Integer.parseInt
            // throws and the catch only logs.
            try {
              version = Integer.parseInt(map.get("version"));
            } catch (final Exception e) {
              Logger.error("Exception in parsing %s to int", map.get("version"));
            }
            downloadUrl = map.get("downloadUrl");
            description = map.get("description");
            String checksum = map.get("checksum");
            String notifyValue = map.get("notify");
            try {
              // Boolean.valueOf gives true only for "true" in any case. A null or any other text
              // gives false.
              notify = Boolean.valueOf(notifyValue);
            } catch (Exception e) {
              Logger.error("Exception during parseBoolean for value :%s", notifyValue);
              notify = false;
            }
            handler.updateCallback.onSelfUpdate(
                version, downloadUrl, description, checksum, notify);
          }
        }
      }
      // logic for games
      if (data.get("fetch_games") != null) {
        Logger.info("FCM data contains %s ", "fetch_games");
        if (handler.gamesCallback != null) {
          handler.gamesCallback.onGamesWakeup();
        }
      }
      // trigger diagnostics on every analytics transport
      if (data.get("fetch_diagnostics") != null) {
        Logger.info("FCM data contains %s ", "fetch_diagnostics");
        Collection<AnalyticsTransport> transportList = handler.transports;
        // sendDiagnostics is called on every transport in the collection. A null or empty
        // collection is skipped.
        if (transportList != null && !transportList.isEmpty()) {
          for (AnalyticsTransport transport : transportList) {
            transport.sendDiagnostics();
          }
        }
      }

      // To enable/disable glance
      if (data.get("enable_glance") != null) {
        Intent intent = new Intent("com.selrofen.intent.action.enableGlance");
        LocalBroadcastManager.getInstance(handler.context).sendBroadcast(intent);
      } else if (data.get("disable_glance") != null) {
        Intent intent = new Intent("com.selrofen.intent.action.disableGlance");
        LocalBroadcastManager.getInstance(handler.context).sendBroadcast(intent);
      } else {
        try {
          if (data.get("nudge") != null) {
            Logger.info("FCM data contains %s ", "nudge");
            // A malformed nudge JSON throws inside the try, is logged, and the warning below still
            // follows.
            PushNudgeLsDetails nudgeLsDetailsObj =
                Constants.gson.fromJson(data.get("nudge"), PushNudgeLsDetails.class);
            Logger.debug(
                "push nudge nudgeLsDetails = %s", JsonSerializer.toJson(nudgeLsDetailsObj, true));
            if (nudgeLsDetailsObj != null) {
              handler.postPushNudgeDetails(nudgeLsDetailsObj);
            }
          }
        } catch (Exception e) {
          Logger.error("error while getting push nudge notification data %s ", e.getMessage());
        }

        // Logged for every message that reaches this branch, even when a nudge was handled.
        Logger.warn("Unhandled topic : %s", topic);
      }
    }
  }

  @Override
  public final void onNewToken(String token) {
    // Passes the current time along with the token.
    if (handler != null) handler.handleFcmToken(System.currentTimeMillis(), token);
  }
}
