/*
 * Supplies the category downloader. Each get() fetches the context, task scheduler, blob store,
 * category repository and download handler, then constructs a new CategoryDownloader with them.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.store.room.category.repository.CategoryRepository;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.CommonsHandler;
import glance.internal.sdk.commons.job.TaskScheduler;

import javax.inject.Provider;

public final class CategoryDownloaderFactory implements Provider
{
	public final Provider<Context> contextProvider;
	public final Provider<TaskScheduler> jobProvider;
	public final Provider<AssetBlobStore> helperProvider;
	public final Provider<CategoryRepository> repositoryProvider;
	public final Provider<CommonsHandler> downloaderProvider;

	public CategoryDownloaderFactory(Provider<Context> contextProvider, Provider<TaskScheduler> jobProvider,
									 Provider<AssetBlobStore> helperProvider, Provider<CategoryRepository> repositoryProvider,
									 Provider<CommonsHandler> downloaderProvider) {
		this.contextProvider = contextProvider;
		this.jobProvider = jobProvider;
		this.helperProvider = helperProvider;
		this.repositoryProvider = repositoryProvider;
		this.downloaderProvider = downloaderProvider;
	}

	@Override
	public final Object get()
	{
		// Each call creates a new instance, and its constructor prepares another download task
		// with the scheduler. Only the provider's scoping limits how often this runs.
		return new CategoryDownloader(contextProvider.get(), jobProvider.get(),
				helperProvider.get(), repositoryProvider.get(),
				downloaderProvider.get());
	}
}
