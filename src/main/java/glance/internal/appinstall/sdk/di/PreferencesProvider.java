/*
 * Provider for two bindings: id 0 returns the app context from AppInstallModule, and every other
 * id returns the shared preferences from OnboardingModule. It uses an if where the other providers
 * use a switch, with the same per-id owner casts and null checks.
 */
package glance.internal.appinstall.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import glance.ui.sdk.onboarding.di.OnboardingModule;

import javax.inject.Provider;

public final class PreferencesProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public PreferencesProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        if (id == 0) {
            Context context = ((AppInstallModule)owner).provideAppContext();
            dagger.internal.Preconditions.checkNotNullFromProvides(context);
            return context;
        }
        SharedPreferences preferences = ((OnboardingModule)owner).provideSharedPreferences();
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
