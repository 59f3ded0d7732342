/*
 * Returns one of two module bindings, chosen by the id fixed at construction. Id 0 returns the
 * debug-enabled value with no check. Any other id returns the language asset blob store after a
 * non-null check.
 */
package glance.internal.content.sdk;

import dagger.internal.Preconditions;

import glance.internal.sdk.commons.AssetBlobStore;

import javax.inject.Provider;

public final class ComponentProvider implements Provider
{
	public final int providerId;
	public final GlanceSdkModule component;

	public ComponentProvider(GlanceSdkModule component, int providerId)
	{
		this.providerId = providerId;
		this.component = component;
	}

	@Override
	public final Object get()
	{
        switch (providerId)
        {
            case 0: return component.provideDebugEnabled();
			default:
                AssetBlobStore store = component.provideLanguageAssets();
                Preconditions.checkNotNullFromProvides(store);
                return store;
        }
	}
}
