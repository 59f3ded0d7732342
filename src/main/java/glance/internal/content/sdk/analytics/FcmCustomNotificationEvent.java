package glance.internal.content.sdk.analytics;

import app.glance.common.util.Preconditions;

import glance.internal.sdk.commons.DeviceNetworkType;

import java.util.concurrent.TimeUnit;

public final class FcmCustomNotificationEvent extends NotificationEvent {
    private FcmCustomNotificationEvent() {
    }

    public static class Builder {
        /**
         * build returns this same instance every time, so changes made to event after a build also
         * show up in events already built.
         */
        public final NotificationEvent event = new FcmCustomNotificationEvent();

        public Builder withNetworkType(DeviceNetworkType networkType) {
            // The name is read but not stored on the event.
            networkType.name();
            return this;
        }

        public NotificationEvent build() {
            // The state must be set on event before build is called.
            Preconditions.checkNotNull(event.state, "Notification state should not be null");
            // The timestamp is computed but not stored on the event.
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            return event;
        }
    }
}
