/*
 * Mutable holder for the UI module and the three dependency components of an OciDeeplinkComponent.
 * It has no build method, and its fields stay null until they are assigned.
 */
package glance.appinstall.ui.di;

import glance.internal.content.sdk.ContentComponent;
import glance.render.sdk.config.ConfigComponent;
import glance.sdk.di.AppComponent;

/**
 * Holds the dependencies used to build an {@link OciDeeplinkComponent} instance.
 */
public final class OciDeeplinkComponentBuilder {

    public AppInstallUiModule uiModule;

    public AppComponent sdkComponent;

    public ConfigComponent renderConfig;

    public ContentComponent contentSdk;

    /**
     * The int argument is ignored; this constructor only delegates to the private one.
     */
    public OciDeeplinkComponentBuilder(int i) {
        this();
    }

    private OciDeeplinkComponentBuilder() {}
}
