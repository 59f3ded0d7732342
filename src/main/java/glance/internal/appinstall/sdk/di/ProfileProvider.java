/*
 * Provider for two bindings by id, casting the owner to match. Id 0 gives the analytics sink from
 * AppInstallModule and any other id the content repository from OnboardingModule. Both results are
 * null-checked.
 */
package glance.internal.appinstall.sdk.di;

import glance.content.sdk.ContentRepository;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.ui.sdk.onboarding.di.OnboardingModule;

import javax.inject.Provider;

public final class ProfileProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ProfileProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                // AppInstallModule obtains this sink by casting its analytics callbacks, so a
                // callbacks object that is not a sink throws here.
                AnalyticsEventSink sink = ((AppInstallModule)owner).provideAnalytics();
                dagger.internal.Preconditions.checkNotNullFromProvides(sink);
                return sink;
            }
            default: {
                ContentRepository repository = ((OnboardingModule)owner).provideContentRepository();
                dagger.internal.Preconditions.checkNotNullFromProvides(repository);
                return repository;
            }
        }
    }
}
