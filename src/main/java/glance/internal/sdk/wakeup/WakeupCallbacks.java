package glance.internal.sdk.wakeup;

import glance.internal.sdk.commons.ExtraComponent;

/**
 * <p>
 * Serves as the super type to contain callbacks for different features
 * </p>
 */

public interface WakeupCallbacks extends ExtraComponent {
  interface ConfigCallback {
    void onConfigWakeup();
  }

  interface ContentCallback {
    /** forced is null when the wakeup carries no preference. */
    void onContentWakeup(Boolean forced);
  }

  interface TokenCallback {
    void onTokenWakeup();
  }

  interface ResetCallback {
    void onResetWakeup();
  }

  interface UpdateCallback {
    void onSelfUpdate(int version, String downloadUrl, String description, String checksum, boolean notify);
  }

  interface NotificationCallback {
    void onUserMessage(String userMessage, String topic);
  }

  interface GamesCallback {
    void onGamesWakeup();
  }

  interface NudgeCallback {
    void onPushNudge(glance.internal.sdk.config.PushNudgeLsDetails details);
  }
}
