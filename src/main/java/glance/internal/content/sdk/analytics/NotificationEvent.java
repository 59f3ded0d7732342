package glance.internal.content.sdk.analytics;

/**
 * A notification analytics event: what kind of notification (eventType), what happened to it
 * (state) and the notification's details. Serialized as JSON; time is in seconds.
 */
public abstract class NotificationEvent {
    public final String eventType;
    public String state;
    public String networkType;
    public String fcmTopic;
    public String action;
    public String actionId;
    public String title;
    public String deeplink;
    public String id;
    public long time;

    protected NotificationEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getState() {
        return state;
    }

    /**
     * Events are stored under the name "notification"; eventType and state tell them apart.
     */
    public String getEventName() {
        return "notification";
    }

    public void setTime(long time) {
        this.time = time;
    }
}
