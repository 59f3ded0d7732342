package glance.internal.appinstall.sdk;

import dagger.internal.Preconditions;

import glance.render.sdk.config.ConfigModule3;
import glance.render.sdk.config.ConfigValues;

/**
 * Factory of the UI SDK's config values (the general preferences of ConfigModule3).
 */
public final class SdkProviderFactory {
    private SdkProviderFactory() {
    }

    public static ConfigValues provideRenderConfig(ConfigModule3 instance) {
        ConfigValues configValues = instance.provideGeneralPrefs();
        Preconditions.checkNotNullFromProvides(configValues);
        return configValues;
    }
}
