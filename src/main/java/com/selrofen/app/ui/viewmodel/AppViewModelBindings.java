package com.selrofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Dagger module that binds {@link AppViewModel}.
 */
@dagger.Module
public abstract class AppViewModelBindings {

    private AppViewModelBindings() {
    }

    /**
     * Binds AppViewModel as the implementation supplied wherever a ViewModel is requested.
     */
    @Binds
    public abstract ViewModel bindViewModel(AppViewModel viewModel);
}
