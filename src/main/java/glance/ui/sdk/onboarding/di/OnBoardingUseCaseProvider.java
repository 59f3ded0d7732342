/*
 * Supplies onboarding use cases from the app component, passing it a repository, a config key
 * string and the content repository, each resolved fresh on every get. OnBoardingComponent wraps
 * this provider in DoubleCheck.lazy, and that wrapper is what limits each view model to a single
 * use-case instance.
 */
package glance.ui.sdk.onboarding.di;

import dagger.internal.Preconditions;

import glance.content.sdk.ContentRepository;
import glance.internal.appinstall.sdk.di.ConfigKeyProvider;
import glance.internal.appinstall.sdk.di.ContentRepositoryProvider;
import glance.ui.sdk.onboarding.repository.OnBoardingRepository;

import javax.inject.Provider;

public final class OnBoardingUseCaseProvider implements Provider
{
  public final AppComponent appComponent;
  public final Provider<OnBoardingRepository> repositoryProvider;
  public final Provider<String> configKeyProvider;
  public final Provider<ContentRepository> contentProvider;

  public OnBoardingUseCaseProvider(AppComponent appComponent, OnBoardingRepositoryProvider repositoryProvider, ConfigKeyProvider configKeyProvider, ContentRepositoryProvider contentProvider)
  {
    this.appComponent = appComponent;
    this.repositoryProvider = repositoryProvider;
    this.configKeyProvider = configKeyProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public Object get()
  {
    // Resolving repositoryProvider here builds a new repository through
    // OnBoardingRepositoryProvider before the app component is called; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(appComponent.provideOnBoardingUseCases(repositoryProvider.get(), configKeyProvider.get(), contentProvider.get()));
  }
}
