package com.selrofen.app.ui.viewmodel;

import androidx.lifecycle.g1;

import dagger.Binds;

/**
 * Dagger module that binds {@link AppViewModel}.
 */
@dagger.Module
public abstract class AppViewModelBindings {

    private AppViewModelBindings() {
    }

    /**
     * Binds AppViewModel as the implementation supplied wherever g1 is requested.
     */
    @Binds
    public abstract g1 bindViewModel(AppViewModel viewModel);
}
