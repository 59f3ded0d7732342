/*
 * Serves two kinds of object from one class. The selector fixed at construction decides whether
 * get() builds a NudgeViewModel or a TabInfoProviderImpl. The four untyped providers are read in
 * order and cast to that target's parameter types. The same slot means a different dependency in
 * each mode, so callers must fill the providers to match the selector.
 */
package glance.ui.sdk.bubbles.viewmodels;

import glance.internal.sdk.commons.DeviceInfo;
import glance.internal.sdk.config.ConfigApi;
import glance.render.sdk.config.ConfigValues;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.FeatureCheck;
import glance.ui.sdk.navigation.TabInfoProviderImpl;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class NudgeTabInfoFactory implements Provider {
    public final Provider provider1;

    public final Provider provider2;

    public final Provider provider3;

    public final Provider provider4;

    // 0 builds a NudgeViewModel, any other value a TabInfoProviderImpl
    public final int selector;

    public NudgeTabInfoFactory(Provider provider1, Provider provider2, Provider provider3,
            Provider provider4, int selector) {
        this.selector = selector;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public final Object get() {
        // Example: selector 0 casts provider1 to ConfigValues, while selector 1 or any other
        // non-zero value casts it to FeatureRegistry. A provider that does not match the chosen
        // mode throws ClassCastException at this point.
        switch (this.selector) {
            case 0: 
                return new NudgeViewModel((ConfigValues)provider1.get(),
                        (FeatureRegistry)provider2.get(),
                        (ConfigApi)provider3.get(),
                        (CoroutineContext)provider4.get());
            default: 
                return new TabInfoProviderImpl(
                        (FeatureRegistry)provider1.get(),
                        (DeviceInfo)provider2.get(),
                        (ConfigValues)provider3.get(),
                        (FeatureCheck)provider4.get());
        }
    }

}
