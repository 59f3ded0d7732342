/*
 * Provider serving six bindings chosen by id, with the owner cast per branch. Id 0 casts it to
 * AppInstallModule, 1 to ConnectivityModule, 2 to NudgeCacheModule, 3 to WakeupModule and 4 to
 * OnboardingModule; any other id treats it as a Provider of Context. An owner of the wrong type
 * for its id throws ClassCastException when get is called. The first five branches reject a null
 * module result.
 */
package glance.internal.appinstall.sdk.di;

import android.content.Context;

import glance.appinstall.sdk.InstallComponent;
import glance.internal.content.sdk.nudge.upgrade.UpgradeNudgeRepository;
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor;
import glance.internal.sdk.commons.connectivity.di.ConnectivityModule;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.transport.rest.config.di.NudgeCacheModule;
import glance.internal.sdk.wakeup.WakeupModule;
import glance.ui.sdk.onboarding.di.OnboardingModule;
import glance.ui.sdk.utils.ContextUtils;

import javax.inject.Provider;

public final class ConnectivityProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ConnectivityProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                InstallComponent component = ((AppInstallModule)owner).provideInstallComponent();
                dagger.internal.Preconditions.checkNotNullFromProvides(component);
                return component;
            }
            case 1: {
                ConnectivityMonitor monitor = ((ConnectivityModule)owner).provideConnectivityMonitor();
                dagger.internal.Preconditions.checkNotNullFromProvides(monitor);
                return monitor;
            }
            case 2: {
                UpgradeNudgeRepository repository = ((NudgeCacheModule)owner).provideUpgradeNudgeRepository();
                dagger.internal.Preconditions.checkNotNullFromProvides(repository);
                return repository;
            }
            case 3: {
                TaskScheduler scheduler = ((WakeupModule)owner).provideJobScheduler();
                dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
                return scheduler;
            }
            // Id 4 yields the string from OnboardingModule.provideString, which is rejected if
            // null.
            case 4: {
                String value = ((OnboardingModule)owner).provideString();
                dagger.internal.Preconditions.checkNotNullFromProvides(value);
                return value;
            }
            // Unlike the other branches, this one builds a new ContextUtils on every get and does
            // no null check, so callers each receive their own instance.
            default: {
                Context context = ((Provider<Context>)owner).get();
                return new ContextUtils(context);
            }
        }
    }
}
