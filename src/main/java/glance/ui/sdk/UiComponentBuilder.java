/*
 * Collects the modules for a UiComponentImpl. build checks that both config modules were set,
 * supplies a default bindings module when none was, and passes all three to the component.
 */
package glance.ui.sdk;

import dagger.internal.Preconditions;

import glance.render.sdk.config.ConfigModule2;
import glance.render.sdk.config.ConfigModule3;

public final class UiComponentBuilder {
    public ConfigModule3 renderConfig;
    public SdkBindingsModule.NullFactoryModule moduleBuilder;
    public ConfigModule2 renderSettings;

    /**
     * The int argument is ignored; this only delegates to the private constructor.
     */
    public UiComponentBuilder(int i) {
        this();
    }

    private UiComponentBuilder() {
    }

    public final UiComponentImpl build() {
        ConfigModule3 configModule3 = renderConfig;
        // checkBuilderRequirement throws IllegalStateException naming the class when that module
        // is unset.
        Preconditions.checkBuilderRequirement(configModule3, ConfigModule3.class);
        if (moduleBuilder == null) {
            moduleBuilder = new SdkBindingsModule.NullFactoryModule();
        }
        Preconditions.checkBuilderRequirement(renderSettings, ConfigModule2.class);
        return new UiComponentImpl(configModule3, moduleBuilder, renderSettings);
    }
}
