/*
 * Returns one of three module bindings, chosen by the id fixed at construction. Id 0 gives the
 * data store, id 1 the retry limit, and any other id the session tracker.
 */
package glance.internal.content.sdk;

import dagger.internal.Preconditions;

import glance.internal.content.sdk.store.DataStore;
import glance.internal.sdk.commons.UserManager;

import javax.inject.Provider;

public final class ContentStoreFactory implements Provider
{
	public final int providerId;
	public final GlanceSdkModule component;

    public ContentStoreFactory(GlanceSdkModule component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (providerId)
        {
            case 0:

                DataStore store = component.provideGlanceStore();
                Preconditions.checkNotNullFromProvides(store);
                return store;

            // Unlike the other two branches, the retry limit is returned without a non-null check.
            case 1 :  return component.provideRetryLimit();

            default:
                UserManager provider = component.provideSessionTracker();
                Preconditions.checkNotNullFromProvides(provider);
                return provider;
        }
    }
}
