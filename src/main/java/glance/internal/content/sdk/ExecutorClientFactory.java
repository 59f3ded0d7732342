/*
 * Returns one of three module bindings, chosen by the id fixed at construction. Id 0 gives the IO
 * executor, id 1 the OkHttp client, and any other id the store handle. Each result passes Dagger's
 * non-null check before it is returned.
 */
package glance.internal.content.sdk;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import glance.internal.content.sdk.store.StoreHandle;

import okhttp3.OkHttpClient;

public final class ExecutorClientFactory implements Provider
{
    public final int providerId;
    public final GlanceSdkModule component;

    public ExecutorClientFactory(GlanceSdkModule component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (providerId)
        {
            case 0:
                ExecutorService service = component.provideIoExecutor();
                Preconditions.checkNotNullFromProvides(service);
                return service;

            case 1:
                OkHttpClient provider = component.provideHttpClient();
                Preconditions.checkNotNullFromProvides(provider);
                return provider;

            // Any id other than 0 or 1, negative values included, lands here.
            default:
                StoreHandle handle = component.provideStoreWrapper();
                Preconditions.checkNotNullFromProvides(handle);
                return handle;
        }
    }
}
