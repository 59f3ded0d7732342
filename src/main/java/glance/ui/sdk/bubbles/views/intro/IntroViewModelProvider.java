/*
 * Builds one of two objects from the same five providers, chosen by a mode fixed at construction.
 * Mode 0 yields a HighlightsIntroViewModel and every other mode a UserNudgeHandlerImpl. The
 * providers play different roles in each mode, so the field names fit only some modes:
 * contextProvider, for example, must supply a CoroutineContext in mode 0 but AppDispatchers
 * otherwise. Each cast throws ClassCastException if a provider supplies the wrong type for the
 * mode.
 */
package glance.ui.sdk.bubbles.views.intro;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import glance.internal.content.sdk.nudge.NudgeRepository;
import glance.internal.content.sdk.nudge.upgrade.UpgradeNudgeHelper;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.nudge.UserNudgeHandlerImpl;
import glance.ui.sdk.utils.AppDispatchers;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class IntroViewModelProvider implements Provider {
    public final int mode;
    public final Provider contextProvider;
    public final Provider nudgeUpgradeProvider;
    public final Provider nudgeRepositoryProvider;
    public final Provider dispatcherProvider;
    public final Provider featureFlagsProvider;

    public IntroViewModelProvider(Provider cp, Provider np, Provider nr, Provider dp, Provider ffp, int mode) {
        this.mode = mode;
        this.contextProvider = cp;
        this.nudgeUpgradeProvider = np;
        this.nudgeRepositoryProvider = nr;
        this.dispatcherProvider = dp;
        this.featureFlagsProvider = ffp;
    }

    @Override
    public final Object get() {
        int m = this.mode;
        Provider p3 = this.featureFlagsProvider;
        Provider p2 = this.dispatcherProvider;
        Provider p1 = this.contextProvider;
        // mode 0 builds a HighlightsIntroViewModel, any other mode a UserNudgeHandlerImpl
        switch (m) {
            case 0: {
                CoroutineContext c1 = (CoroutineContext)p1.get();
                Provider p1a = this.nudgeUpgradeProvider;
                Provider p2a = this.nudgeRepositoryProvider;
                // DoubleCheck.lazy asks the provider at most once, on the first Lazy.get, and then
                // reuses the value. The two nudge providers are passed on unresolved.
                Lazy c3a = DoubleCheck.lazy(p2);
                FeatureRegistry c4 = (FeatureRegistry)p3.get();
                return new HighlightsIntroViewModel(c1, p1a, p2a, c3a, c4);
            }
        }
        AppDispatchers c1 = (AppDispatchers)p1.get();
        UpgradeNudgeHelper c2a = (UpgradeNudgeHelper)this.nudgeUpgradeProvider.get();
        NudgeRepository c3a = (NudgeRepository)this.nudgeRepositoryProvider.get();
        CoroutineContext c4a = (CoroutineContext)p2.get();
        Lazy c5 = DoubleCheck.lazy(p3);
        return new UserNudgeHandlerImpl(c1, c2a, c3a, c4a, c5);
    }
}
