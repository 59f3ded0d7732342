package com.selrofen.ui.personalPhoto.viewModel;

import dagger.Provides;

/**
 * Supplies the fully qualified class name of {@link WallpapersViewModel}.
 */
@dagger.Module
public final class WallpapersViewModelNameProvider {

    private WallpapersViewModelNameProvider() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel";
    }
}
