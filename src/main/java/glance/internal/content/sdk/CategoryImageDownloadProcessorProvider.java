/*
 * Supplies a new CategoryImageDownloadProcessor on each get call, built from the current values of
 * three providers: the context, the category repository and the category downloader. Nothing is
 * cached here, so whether the parts are shared depends on the providers passed in.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.store.room.category.repository.CategoryRepository;

import javax.inject.Provider;

public final class CategoryImageDownloadProcessorProvider implements Provider {
   public final Provider<Context> contextProvider;
   public final Provider<CategoryRepository> categoryRepositoryProvider;
   public final Provider<CategoryDownloader> categoryDownloaderProvider;

   public CategoryImageDownloadProcessorProvider(Provider<Context> contextProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<CategoryDownloader> categoryDownloaderProvider) {
      this.contextProvider = contextProvider;
      this.categoryRepositoryProvider = categoryRepositoryProvider;
      this.categoryDownloaderProvider = categoryDownloaderProvider;
   }

   @Override
   public final Object get() {
      return new CategoryImageDownloadProcessor(this.contextProvider.get(), this.categoryRepositoryProvider.get(), this.categoryDownloaderProvider.get());
   }
}
