/*
 * Dagger module that binds OciDeeplinkViewModel as g1, so any request for g1 is served by that
 * view model.
 */
package glance.appinstall.ui.di;

import androidx.lifecycle.g1;

import dagger.Binds;
import dagger.Module;

import glance.appinstall.ui.presentation.deeplink.OciDeeplinkViewModel;

/**
 * Dagger bindings for the deeplink screen.
 */
@Module
public interface OciDeeplinkBindings {

    @Binds
    g1 bindViewModel(OciDeeplinkViewModel viewModel);
}
