/*
 * Lists the five objects that callers can pull from the analytics graph, built from
 * GlanceAnalyticsModule and GlanceAnalyticsBindings. @Singleton lets the singleton bindings be
 * shared for the life of one component instance.
 */
package glance.sdk.analytics.eventbus.di;

import dagger.Component;

import glance.internal.sdk.commons.SessionIdGenerator;
import glance.sdk.analytics.eventbus.ContainerAppAnalyticsManager;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.EventDispatcher;
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger;

import javax.inject.Singleton;

/**
 * Defines entry points to the EventBus module.
 */
@Singleton
@Component(modules = {GlanceAnalyticsModule.class, GlanceAnalyticsBindings.class})
public interface GlanceAnalyticsComponent {
    EventBus getGlanceAnalyticsManager();
    EventDispatcher getLockScreenAnalyticsManager();
    ContainerAppAnalyticsManager getContainerAppAnalyticsManager();
    SessionIdGenerator getSessionIdGenerator();
    SubSessionEventLogger getSubSessionEventLogger();
}
