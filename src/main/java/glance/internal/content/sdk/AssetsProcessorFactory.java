/*
 * Supplies the asset download processor. Each get() builds a new GlanceAssetsDownloadProcessor
 * from the context, download helper, content store and config API providers, read in that order.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.store.ContentStore;
import glance.internal.sdk.config.ConfigApi;

import javax.inject.Provider;

public final class AssetsProcessorFactory implements Provider
{
	public final Provider<Context> contextProvider;
	public final Provider<ContentDownloadHelper> processorProvider;
	public final Provider<ContentStore> storeProvider;
	public final Provider<ConfigApi> configProvider;

	public AssetsProcessorFactory(Provider<Context> contextProvider, Provider<ContentDownloadHelper> processorProvider,
			Provider<ContentStore> storeProvider, Provider<ConfigApi> configProvider) {
		this.contextProvider = contextProvider;
		this.processorProvider = processorProvider;
		this.storeProvider = storeProvider;
		this.configProvider = configProvider;
	}

	@Override
	public final Object get()
	{
		// No caching happens here: every call constructs a fresh processor with freshly fetched
		// dependencies.
		return new GlanceAssetsDownloadProcessor(contextProvider.get(), processorProvider.get(),
				storeProvider.get(), configProvider.get());
	}
}
