package glance.internal.content.sdk.analytics;

/**
 * Names an analytics event: the canonical name transports log it under and its event name.
 */
public interface EventDescriptor {
    String getCanonicalName();

    String getEventName();
}
