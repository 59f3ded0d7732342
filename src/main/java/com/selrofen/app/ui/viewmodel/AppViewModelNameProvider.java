package com.selrofen.app.ui.viewmodel;

import dagger.Provides;

/**
 * Supplies the fully qualified class name of {@link AppViewModel}.
 */
@dagger.Module
public final class AppViewModelNameProvider {

    private AppViewModelNameProvider() {
    }

    @Provides
    public static String provideViewModelName() {
        // This literal must change by hand if AppViewModel is renamed or moved.
        return "com.selrofen.app.ui.viewmodel.AppViewModel";
    }
}
