package glance.internal.content.sdk.analytics;

import glance.internal.sdk.commons.Preconditions;

import java.util.concurrent.TimeUnit;

/**
 * A notification raised by the app itself ("js") or by an FCM message ("fcm_custom").
 */
public final class CustomNotificationEvent extends NotificationEvent {
    public final int sequence;

    public CustomNotificationEvent(String notificationType, int sequence) {
        super(notificationType);
        this.sequence = sequence;
    }

    public static class Builder {
        public final CustomNotificationEvent event;

        public Builder(String notificationType) {
            event = new CustomNotificationEvent(notificationType, 0);
        }

        /**
         * The state must be set on event first; the event time is set to now, in seconds.
         */
        public NotificationEvent build() {
            Preconditions.checkNotNull(event.state, "Notification state should not be null");
            event.setTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            return event;
        }
    }
}
