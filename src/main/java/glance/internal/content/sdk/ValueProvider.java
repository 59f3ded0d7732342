/*
 * A provider whose integer id selects which module method to call: 0 returns the API key, 1 the
 * glance repository, 2 the language store, and any other id the user manager from an
 * AppInstallModule.
 */
package glance.internal.content.sdk;

import javax.inject.Provider;

public final class ValueProvider implements Provider {
    public final int id;
    public final Object source;

    /**
     * source is untyped because the default branch casts it to AppInstallModule while ids 0 to 2
     * cast it to GlanceSdkModule. The id and source type must agree, or get throws
     * ClassCastException.
     */
    public ValueProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                String apiKey = ((GlanceSdkModule) source).provideApiKey();
                dagger.internal.e.d(apiKey);
                return apiKey;
            case 1:
                glance.internal.content.sdk.store.room.glance.repository.GlanceRepository repository = ((GlanceSdkModule) source).provideGlanceRepository();
                dagger.internal.e.d(repository);
                return repository;
            case 2:
                glance.internal.content.sdk.store.LanguageStore languageStore = ((GlanceSdkModule) source).provideLanguageStore();
                dagger.internal.e.d(languageStore);
                return languageStore;
            // Reached by every id other than 0, 1 or 2; ContentComponentImpl only ever uses 0, 1
            // and 2.
            default:
                glance.internal.sdk.commons.UserManager commons = ((glance.internal.appinstall.sdk.di.AppInstallModule) source).provideCommonsCallback();
                dagger.internal.e.d(commons);
                return commons;
        }
    }
}
