/*
 * Provider that builds a new UserViewModel on every get call, pulling the Application and
 * UserManager from their providers at that moment.
 */
package com.selrofen.base.ui.viewModels;

import android.app.Application;

import glance.internal.sdk.commons.UserManager;

import javax.inject.Provider;

public final class AppViewModelFactory implements Provider {

    public final Provider<Application> applicationProvider;

    public final Provider<UserManager> commonsProvider;

    public AppViewModelFactory(Provider<Application> applicationProvider, Provider<UserManager> commonsProvider) {
        this.applicationProvider = applicationProvider;
        this.commonsProvider = commonsProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched on each call, so the scopes of those providers decide
        // whether instances are shared.
        Application app = this.applicationProvider.get();
        UserManager commons = this.commonsProvider.get();
        return new UserViewModel(app, commons);
    }
}
