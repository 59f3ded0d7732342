package glance.internal.sdk.commons;

/**
 * Told when a scheduled notification was shown (NotificationRenderJob).
 */
public interface ScheduledNotificationCallback {
  void onNotificationSuccess();
}
