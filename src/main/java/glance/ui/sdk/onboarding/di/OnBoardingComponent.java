/*
 * Builds the onboarding dependency graph once, in the constructor, and then hands view models to
 * the onboarding activity and its three fragments. The constructor only wires providers together,
 * so no repository or use case is built until some provider's get is called. Each inject method
 * calls createOnBoardingViewModel, which makes a new OnBoardingViewModel every time. The activity
 * and each fragment therefore get separate view models, and all of them share the one
 * preferencesRepository and the one useCaseProvider held in fields.
 */
package glance.ui.sdk.onboarding.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import glance.internal.appinstall.sdk.di.ApiProvider;
import glance.internal.appinstall.sdk.di.ConfigKeyProvider;
import glance.internal.appinstall.sdk.di.ContentRepositoryProvider;
import glance.internal.appinstall.sdk.di.GsonProvider;
import glance.internal.appinstall.sdk.di.PreferencesProvider;
import glance.internal.appinstall.sdk.di.ResourcesProvider;
import glance.internal.content.sdk.PreferencesRepository;
import glance.internal.content.sdk.RemoteDataSourceProvider;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.di.GlanceAnalyticsComponent;
import glance.ui.sdk.onboarding.activity.OnBoardingActivity;
import glance.ui.sdk.onboarding.fragment.CategorySelectionFragment;
import glance.ui.sdk.onboarding.fragment.LanguageSelectionFragment;
import glance.ui.sdk.onboarding.fragment.ValuePropsFragment;
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel;

import kotlin.coroutines.CoroutineContext;

public final class OnBoardingComponent implements OnBoardingInjector
{
  public final AppComponent appComponent;
  public final GlanceAnalyticsComponent analyticsComponent;
  public final PreferencesRepository preferencesRepository;
  public final OnBoardingUseCaseProvider useCaseProvider;

  public OnBoardingComponent(AppComponent appComponent, GlanceAnalyticsComponent analyticsComponent)
  {
    this.appComponent = appComponent;
    this.analyticsComponent = analyticsComponent;
    PreferencesProvider preferencesProvider = new PreferencesProvider(appComponent, 1);
    preferencesRepository = new PreferencesRepository(appComponent, preferencesProvider, 1);
    ApiProvider apiProvider = new ApiProvider(appComponent, 1);
    RemoteDataSourceProvider remoteDataSourceProvider = new RemoteDataSourceProvider(appComponent, apiProvider, 1);
    ResourcesProvider resourcesProvider = new ResourcesProvider(appComponent, 2);
    GsonProvider gsonProvider = new GsonProvider(appComponent, 1);
    // repositoryProvider needs the remote data source, resources and Gson providers built above,
    // and useCaseProvider in turn needs repositoryProvider, so these steps cannot be reordered.
    OnBoardingRepositoryProvider repositoryProvider = new OnBoardingRepositoryProvider(appComponent, remoteDataSourceProvider, resourcesProvider, gsonProvider);
    ConfigKeyProvider configKeyProvider = new ConfigKeyProvider(appComponent, 4);
    ContentRepositoryProvider contentRepositoryProvider = new ContentRepositoryProvider(appComponent, 1);
    useCaseProvider = new OnBoardingUseCaseProvider(appComponent, repositoryProvider, configKeyProvider, contentRepositoryProvider);
  }

  @Override
  public final void injectOnBoardingActivity(OnBoardingActivity activity)
  {
    // Plain assignment, so calling this twice gives the activity a second, fresh view model.
    activity.viewModel = createOnBoardingViewModel();
  }

  @Override
  public final void injectCategorySelectionFragment(CategorySelectionFragment fragment)
  {
    fragment.viewModel = createOnBoardingViewModel();
  }

  @Override
  public final void injectLanguageSelectionFragment(LanguageSelectionFragment fragment)
  {
    fragment.viewModel = createOnBoardingViewModel();
  }

  @Override
  public final void injectValuePropsFragment(ValuePropsFragment fragment)
  {
    fragment.viewModel = createOnBoardingViewModel();
  }

  public final OnBoardingViewModel createOnBoardingViewModel()
  {
    CoroutineContext context = appComponent.provideCoroutineContext();
    // Throws NullPointerException if the app component supplies no coroutine context, before the
    // analytics manager is even requested.
    Preconditions.checkNotNullFromProvides(context);
    PreferencesRepository repository = preferencesRepository;
    EventBus glanceAnalyticsManager = analyticsComponent.getGlanceAnalyticsManager();
    Preconditions.checkNotNullFromComponent(glanceAnalyticsManager);
    OnBoardingViewModel viewModel = new OnBoardingViewModel(context, repository, glanceAnalyticsManager);
    // DoubleCheck.lazy wraps the shared provider in a new Lazy for this view model. Its use cases
    // are built on the first get and then reused, while another view model's Lazy builds its own.
    viewModel.onBoardingUseCases = DoubleCheck.lazy(useCaseProvider);
    return viewModel;
  }
}
