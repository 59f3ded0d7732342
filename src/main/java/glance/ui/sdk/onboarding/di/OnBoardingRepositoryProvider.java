/*
 * Supplies an onboarding repository by resolving a remote data source, the app Resources and a
 * Gson instance, then passing them to the app component's provideOnBoardingRepository. Nothing is
 * cached here: every get resolves all three providers again and asks the app component anew, so
 * OnBoardingUseCaseProvider causes one repository build per use-case build.
 */
package glance.ui.sdk.onboarding.di;

import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import glance.internal.appinstall.sdk.di.GsonProvider;
import glance.internal.appinstall.sdk.di.ResourcesProvider;
import glance.internal.content.sdk.RemoteDataSourceProvider;
import glance.ui.sdk.onboarding.remote.OnBoardingRemoteDataSource;

import javax.inject.Provider;

public final class OnBoardingRepositoryProvider implements Provider
{
	public final AppComponent appComponent;
	public final Provider<OnBoardingRemoteDataSource> remoteDataSourceProvider;
	public final Provider<Resources> resourcesProvider;
	public final Provider<Gson> gsonProvider;

	public OnBoardingRepositoryProvider(AppComponent appComponent, RemoteDataSourceProvider remoteDataSourceProvider, ResourcesProvider resourcesProvider, GsonProvider gsonProvider)
	{
		this.appComponent = appComponent;
		this.remoteDataSourceProvider = remoteDataSourceProvider;
		this.resourcesProvider = resourcesProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public Object get()
	{
		// A null from the app component becomes a NullPointerException here instead of reaching
		// the use cases.
		return Preconditions.checkNotNullFromProvides(appComponent.provideOnBoardingRepository(remoteDataSourceProvider.get(), resourcesProvider.get(), gsonProvider.get()));
	}
}
