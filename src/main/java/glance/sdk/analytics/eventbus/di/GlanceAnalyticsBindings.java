/*
 * Tells Dagger which concrete class answers each analytics interface. GlanceAnalyticsManagerImpl
 * serves as EventBus, EventDispatcher and ContainerAppAnalyticsManager, and UuidGenerator serves
 * as SessionIdGenerator, each marked @Singleton. The module also includes GlanceAnalyticsModule,
 * so installing it brings the provided context and broadcaster along.
 */
package glance.sdk.analytics.eventbus.di;

import dagger.Binds;

import glance.internal.sdk.commons.SessionIdGenerator;
import glance.internal.sdk.commons.UuidGenerator;
import glance.sdk.analytics.eventbus.ContainerAppAnalyticsManager;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.EventDispatcher;
import glance.sdk.analytics.eventbus.GlanceAnalyticsManagerImpl;

import javax.inject.Singleton;

@dagger.Module(includes = GlanceAnalyticsModule.class)
public interface GlanceAnalyticsBindings {
    @Binds
    @Singleton
    public abstract EventBus bindGlanceAnalyticsManager(GlanceAnalyticsManagerImpl glanceAnalyticsManager);

    @Binds
    @Singleton
    public abstract SessionIdGenerator bindSessionIdGenerator(UuidGenerator uuidGenerator);

    @Binds
    @Singleton
    public abstract EventDispatcher bindLockScreenAnalyticsManager(GlanceAnalyticsManagerImpl glanceAnalyticsManager);

    @Binds
    @Singleton
    public abstract ContainerAppAnalyticsManager bindContainerAppAnalyticsManager(GlanceAnalyticsManagerImpl glanceAnalyticsManager);
}
