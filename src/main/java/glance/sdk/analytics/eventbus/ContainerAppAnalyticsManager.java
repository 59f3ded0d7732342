package glance.sdk.analytics.eventbus;

/**
 * Container-app side of the analytics event bus (GlanceAnalyticsComponent.getContainerAppAnalyticsManager).
 */
public interface ContainerAppAnalyticsManager {

    void type2ToType1Event(String data, long requestId);
}
