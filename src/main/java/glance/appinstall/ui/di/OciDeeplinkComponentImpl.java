/*
 * Implements OciDeeplinkComponent by building the deeplink screen's view model and pending-intent
 * helper on each inject call and assigning both into the activity. inject takes raw values from
 * AppComponent and ContentComponent and feeds them through AppInstallUiModule's provide methods in
 * dependency order. Each result is null-checked with Dagger Preconditions, which throws
 * NullPointerException on a null. The two nested providers wait until a screen helper first asks
 * before reading the interim and recursive screen-rule configs from ConfigComponent. The component
 * keeps only the module, the two dependency components and those providers as state.
 */
package glance.appinstall.ui.di;

import android.content.Context;

import dagger.internal.Preconditions;

import glance.appinstall.ui.analytics.ConfirmationAnalytics;
import glance.appinstall.ui.analytics.OciAnalytics;
import glance.appinstall.ui.data.remote.DeeplinkApi;
import glance.appinstall.ui.data.remote.DeeplinkRepository;
import glance.appinstall.ui.domain.usecase.DeeplinkUseCase;
import glance.appinstall.ui.domain.usecase.DownloadUseCase;
import glance.appinstall.ui.presentation.deeplink.OciDeeplinkActivity;
import glance.appinstall.ui.presentation.deeplink.OciDeeplinkViewModel;
import glance.appinstall.ui.util.AppUtils;
import glance.appinstall.ui.util.PendingIntentHelper;
import glance.internal.content.sdk.ContentComponent;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserManager;
import glance.render.sdk.InterimScreenHelper;
import glance.render.sdk.RecursiveScreenHelper;
import glance.render.sdk.config.ConfigComponent;
import glance.render.sdk.config.InterimScreenRuleConfig;
import glance.render.sdk.config.RecursiveScreenRuleConfig;
import glance.sdk.di.AppComponent;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

import retrofit2.x;

/**
 * Dagger implementation of {@link OciDeeplinkComponent}.
 */
public final class OciDeeplinkComponentImpl implements OciDeeplinkComponent {

    /**
     * Source of every object inject creates; the activity receives only the results.
     */
    public final AppInstallUiModule uiComponent;

    public final AppComponent sdkComponent;

    public final ContentComponent contentSdk;

    /**
     * Created once per component and reused. Each inject wraps it in a new lazy, so the interim
     * rule config is read at most once per inject call.
     */
    public final OciDeeplinkComponentImpl.ConfigProvider configProvider;

    /**
     * Same arrangement as configProvider, but for the recursive screen rule config.
     */
    public final OciDeeplinkComponentImpl.RegistryProvider registryProvider;

    public OciDeeplinkComponentImpl(
            AppInstallUiModule uiModule,
            AppComponent sdkComponent,
            ConfigComponent renderConfig,
            ContentComponent contentSdk) {
        this.uiComponent = uiModule;
        this.sdkComponent = sdkComponent;
        this.contentSdk = contentSdk;
        this.configProvider = new OciDeeplinkComponentImpl.ConfigProvider(renderConfig);
        this.registryProvider = new OciDeeplinkComponentImpl.RegistryProvider(renderConfig);
    }

    /**
     * Calls every provide method again on each call and keeps nothing between calls. Two injected
     * activities therefore share objects only if the module itself reuses them.
     */
    @Override
    public final void inject(OciDeeplinkActivity oci) {
        // sdkComponent dependencies
        String apiEndpoint = sdkComponent.getApiEndpoint();
        // Component-sourced values use checkNotNullFromComponent and module results use
        // checkNotNullFromProvides, so an NPE message shows which side returned null.
        Preconditions.checkNotNullFromComponent(apiEndpoint);
        OkHttpClient.Builder httpClientBuilder = sdkComponent.getHttpClientBuilder();
        Preconditions.checkNotNullFromComponent(httpClientBuilder);
        // uiComponent dependencies
        x glanceRetrofitEndpoint = uiComponent.provideRetrofit(
                apiEndpoint, httpClientBuilder);
        // Retrofit is built from the API endpoint and HTTP client builder before the DeeplinkApi
        // that depends on it.
        Preconditions.checkNotNullFromProvides(glanceRetrofitEndpoint);
        DeeplinkApi dataSource = uiComponent.provideDeeplinkApi(
                glanceRetrofitEndpoint);
        Preconditions.checkNotNullFromProvides(dataSource);
        // contentSdk dependencies
        UserManager userManager = contentSdk.getNetworkMonitor();
        Preconditions.checkNotNullFromComponent(userManager);
        // sdkComponent dependencies
        String apiKey = sdkComponent.getApiKey();
        Preconditions.checkNotNullFromComponent(apiKey);
        // uiComponent dependencies
        RegionProvider regionProvider = uiComponent.provideRegionProvider();
        Preconditions.checkNotNullFromProvides(regionProvider);
        // The repository needs the API, the UserManager, the API key and the region provider, so
        // all four are resolved before this call.
        DeeplinkRepository repository = uiComponent.provideDeeplinkRepository(
                dataSource, userManager, apiKey, regionProvider);
        Preconditions.checkNotNullFromProvides(repository);
        DeeplinkUseCase deeplinkUseCase = uiComponent.provideDeeplinkUseCase(
                repository);
        Preconditions.checkNotNullFromProvides(deeplinkUseCase);
        // The first AppUtils feeds only DownloadUseCase.
        Context context = sdkComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        AppUtils utilHelper = uiComponent.provideAppUtils(context);
        Preconditions.checkNotNullFromProvides(utilHelper);
        DownloadUseCase downloadHelper = uiComponent.provideDownloadUseCase(
                utilHelper);
        Preconditions.checkNotNullFromProvides(downloadHelper);
        // Context and AppUtils are fetched a second time, and this second AppUtils goes straight
        // into the view model.
        Context context2 = sdkComponent.getContext();
        Preconditions.checkNotNullFromComponent(context2);
        AppUtils utilHelper2 = uiComponent.provideAppUtils(context2);
        Preconditions.checkNotNullFromProvides(utilHelper2);
        ConfirmationAnalytics confirmationAnalytics = uiComponent.provideConfirmationAnalytics();
        Preconditions.checkNotNullFromProvides(confirmationAnalytics);
        OciAnalytics analytics = uiComponent.provideOciAnalytics();
        Preconditions.checkNotNullFromProvides(analytics);
        CoroutineContext coroutineContext = uiComponent.provideCoroutineContext();
        Preconditions.checkNotNullFromProvides(coroutineContext);
        // Arguments must follow the constructor's order: deeplink use case, download use case,
        // AppUtils, confirmation analytics, OCI analytics, then coroutine context.
        oci.viewModel = new OciDeeplinkViewModel(deeplinkUseCase, downloadHelper, utilHelper2, confirmationAnalytics, analytics, coroutineContext);
        // DoubleCheck.lazy caches the first value the provider returns, so the config is fetched
        // when the helper first calls get and not during inject.
        InterimScreenHelper interimScreenHelper = uiComponent.provideInterimScreenHelper(dagger.internal.DoubleCheck.lazy(configProvider));
        Preconditions.checkNotNullFromProvides(interimScreenHelper);
        RecursiveScreenHelper recursiveScreenHelper = uiComponent.provideRecursiveScreenHelper(dagger.internal.DoubleCheck.lazy(registryProvider));
        Preconditions.checkNotNullFromProvides(recursiveScreenHelper);
        // Combines both screen helpers and is assigned to the activity last, after the view model.
        PendingIntentHelper pendingIntentHelper = uiComponent.providePendingIntentHelper(interimScreenHelper, recursiveScreenHelper);
        Preconditions.checkNotNullFromProvides(pendingIntentHelper);
        oci.pendingIntentHelper = pendingIntentHelper;
    }

    /**
     * Raw Provider that queries the render config on each get and returns its
     * InterimScreenRuleConfig as Object. It throws NullPointerException if the config component
     * returns null.
     */
    public static final class ConfigProvider implements Provider {

        public final ConfigComponent renderConfig;

        public ConfigProvider(ConfigComponent renderConfig) {
            this.renderConfig = renderConfig;
        }

        @Override
        public final Object get() {
            InterimScreenRuleConfig interimScreenRule = renderConfig.getInterimScreenRule();
            Preconditions.checkNotNullFromComponent(interimScreenRule);
            return interimScreenRule;
        }
    }

    /**
     * Raw Provider that returns the RecursiveScreenRuleConfig as Object on each get. A null from
     * the config component throws NullPointerException.
     */
    public static final class RegistryProvider implements Provider {

        public final ConfigComponent renderConfig;

        public RegistryProvider(ConfigComponent renderConfig) {
            this.renderConfig = renderConfig;
        }

        @Override
        public final Object get() {
            RecursiveScreenRuleConfig recursiveScreenRule = renderConfig.getRecursiveScreenRule();
            Preconditions.checkNotNullFromComponent(recursiveScreenRule);
            return recursiveScreenRule;
        }
    }
}
