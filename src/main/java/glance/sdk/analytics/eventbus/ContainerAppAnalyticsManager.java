package glance.sdk.analytics.eventbus;

import glance.sdk.analytics.eventbus.events.engagement.OptOutFlowEventExtras;

/**
 * Container-app side of the analytics event bus (GlanceAnalyticsComponent.getContainerAppAnalyticsManager):
 * events of the app around the lock screen (lock-screen type change, opt-out flow, photo rotation,
 * reactivation nudges).
 */
public interface ContainerAppAnalyticsManager {

    void type2ToType1Event(String data, long requestId);

    void optOutFlowEvent(String action, String deviceId, String deviceLongId, String region, int sdkVersion,
            long sessionId, String source, OptOutFlowEventExtras extras);

    void photoRotationEvent(String eventName, long photoRotationId);

    void reactivationNudgeEvent(String eventName, String source, long sessionId);
}
