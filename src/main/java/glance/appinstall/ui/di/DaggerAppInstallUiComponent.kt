/*
 * Builds the confirmation's objects by hand from AppInstallUiModule and three outside components,
 * then sets them on the activity's fields. The Builder needs the SDK, config and content
 * components before build(); the module defaults to a new AppInstallUiModule. inject creates every
 * object anew on each call, so two activities share no repository or view model. The screen-rule
 * stores are read only when the helpers first use them.
 */
package glance.appinstall.ui.di

import dagger.internal.DoubleCheck
import glance.appinstall.ui.presentation.deeplink.OciDeeplinkActivity
import glance.appinstall.ui.presentation.deeplink.OciDeeplinkViewModel
import glance.internal.content.sdk.ContentInjector
import glance.render.sdk.config.InterimScreenRuleConfig
import glance.render.sdk.config.RecursiveScreenRuleConfig
import glance.sdk.di.AppComponent
import glance.ui.sdk.UiComponentImpl
import javax.inject.Provider

/**
 * The app-install UI component over the SDK's app component, the UI SDK's config graph (its screen
 * rules) and the content SDK: each inject builds the confirmation's graph afresh.
 */
class DaggerAppInstallUiComponent private constructor(
    private val module: AppInstallUiModule,
    private val sdkComponent: AppComponent,
    private val configComponent: UiComponentImpl,
    private val contentComponent: ContentInjector
) : AppInstallUiComponent {

    override fun inject(activity: OciDeeplinkActivity) {
        // Each inject builds a new Retrofit and a new OkHttp client from the SDK's endpoint and
        // builder.
        val api = module.provideDeeplinkApi(module.provideRetrofit(sdkComponent.apiEndpoint, sdkComponent.httpClientBuilder))
        val repository = module.provideDeeplinkRepository(
            api, contentComponent.networkMonitor, sdkComponent.apiKey, module.provideRegionProvider(contentComponent))
        val downloadUseCase = module.provideDownloadUseCase(module.provideAppUtils(sdkComponent.context))
        // The view model is made with its constructor, so each inject gives the activity a fresh
        // one whose state starts at Loading.
        activity.viewModel = OciDeeplinkViewModel(
            module.provideDeeplinkUseCase(repository), downloadUseCase, module.provideAppUtils(sdkComponent.context),
            module.provideConfirmationAnalytics(), module.provideOciAnalytics(), module.provideCoroutineContext())
        val interim = module.provideInterimScreenHelper(
            DoubleCheck.lazy(Provider<InterimScreenRuleConfig> { configComponent.renderConfig.provideInterimStore() }))
        val recursive = module.provideRecursiveScreenHelper(
            DoubleCheck.lazy(Provider<RecursiveScreenRuleConfig> { configComponent.renderConfig.provideRecursiveStore() }))
        activity.pendingIntentHelper = module.providePendingIntentHelper(interim, recursive)
    }

    class Builder internal constructor() {
        private var module: AppInstallUiModule? = null
        private var sdkComponent: AppComponent? = null
        private var configComponent: UiComponentImpl? = null
        private var contentComponent: ContentInjector? = null

        fun appInstallUiModule(module: AppInstallUiModule) = apply { this.module = module }
        fun glanceSdkComponent(component: AppComponent) = apply { sdkComponent = component }
        fun configComponent(component: UiComponentImpl) = apply { configComponent = component }
        fun contentComponent(component: ContentInjector) = apply { contentComponent = component }

        /**
         * A missing component fails here with IllegalStateException from checkNotNull, rather than
         * later inside inject.
         */
        fun build(): AppInstallUiComponent = DaggerAppInstallUiComponent(
            module ?: AppInstallUiModule(), checkNotNull(sdkComponent), checkNotNull(configComponent), checkNotNull(contentComponent))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
