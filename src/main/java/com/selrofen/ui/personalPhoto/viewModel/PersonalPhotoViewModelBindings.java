/*
 * Makes WallpapersViewModel the implementation supplied wherever this module's graph asks for a
 * ViewModel.
 */
package com.selrofen.ui.personalPhoto.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Dagger module that binds {@link WallpapersViewModel}.
 */
@dagger.Module
public abstract class PersonalPhotoViewModelBindings {

    private PersonalPhotoViewModelBindings() {
    }

    @Binds
    public abstract ViewModel bindViewModel(WallpapersViewModel viewModel);
}
