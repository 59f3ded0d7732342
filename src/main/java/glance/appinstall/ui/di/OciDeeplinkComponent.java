/*
 * Dagger component that uses AppInstallUiModule and depends on the app, render config and content
 * components. Its one method fills an OciDeeplinkActivity's injected members, and
 * OciDeeplinkComponentImpl implements it.
 */
package glance.appinstall.ui.di;

import dagger.Component;

import glance.appinstall.ui.presentation.deeplink.OciDeeplinkActivity;
import glance.internal.content.sdk.ContentComponent;
import glance.render.sdk.config.ConfigComponent;
import glance.sdk.di.AppComponent;

/**
 * Dagger component that injects {@link OciDeeplinkActivity}.
 */
@Component(
    modules = AppInstallUiModule.class,
    dependencies = {
        AppComponent.class,
        ConfigComponent.class,
        ContentComponent.class
    })
public interface OciDeeplinkComponent {

    void inject(OciDeeplinkActivity oci);
}
