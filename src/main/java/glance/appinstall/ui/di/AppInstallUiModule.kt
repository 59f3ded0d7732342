/*
 * Factory functions that the hand-written DaggerAppInstallUiComponent calls to build the
 * confirmation's objects. None of them keeps state. Most calls build a new instance, but
 * ConfirmationAnalytics, the region provider and Dispatchers.IO are existing objects passed
 * straight through. The chain runs from Retrofit to DeeplinkApi, then to the repository and the
 * use case. The screen-rule helpers in turn feed PendingIntentHelper.
 */
package glance.appinstall.ui.di

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import dagger.Lazy
import glance.appinstall.ui.analytics.ConfirmationAnalytics
import glance.appinstall.ui.analytics.OciAnalytics
import glance.appinstall.ui.data.remote.DeeplinkApi
import glance.appinstall.ui.data.remote.DeeplinkRepository
import glance.appinstall.ui.domain.usecase.DeeplinkUseCase
import glance.appinstall.ui.domain.usecase.DownloadUseCase
import glance.appinstall.ui.util.AppUtils
import glance.appinstall.ui.util.PendingIntentHelper
import glance.internal.content.sdk.ContentInjector
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.InterimScreenHelperImpl
import glance.render.sdk.RecursiveScreenHelper
import glance.render.sdk.RecursiveScreenHelperImpl
import glance.render.sdk.config.InterimScreenRuleConfig
import glance.render.sdk.config.RecursiveScreenRuleConfig
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** The app-install UI's objects, as DaggerAppInstallUiComponent wires them for the confirmation screen. */
class AppInstallUiModule {
    /**
     * Retrofit rejects a base URL that does not end in '/'. Calling build() on the shared builder
     * gives each Retrofit its own OkHttp client. Jackson, with Kotlin support, parses replies such
     * as OciAppInfo.
     */
    fun provideRetrofit(apiEndpoint: String, httpClientBuilder: OkHttpClient.Builder): Retrofit =
        Retrofit.Builder()
            .baseUrl(apiEndpoint)
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .client(httpClientBuilder.build())
            .build()

    /**
     * Retrofit creates a proxy that turns each annotated DeeplinkApi method into an HTTP call.
     */
    fun provideDeeplinkApi(retrofit: Retrofit): DeeplinkApi = retrofit.create(DeeplinkApi::class.java)

    fun provideRegionProvider(contentComponent: ContentInjector): RegionProvider = contentComponent.settings.queue

    fun provideDeeplinkRepository(api: DeeplinkApi, userManager: UserManager, apiKey: String, regionProvider: RegionProvider) =
        DeeplinkRepository(api, userManager, apiKey, regionProvider)

    fun provideDeeplinkUseCase(repository: DeeplinkRepository) = DeeplinkUseCase(repository)

    fun provideAppUtils(context: Context) = AppUtils(context)

    fun provideDownloadUseCase(appUtils: AppUtils) = DownloadUseCase(appUtils)

    /**
     * ConfirmationAnalytics is a Kotlin object, so this returns its single instance.
     */
    fun provideConfirmationAnalytics(): ConfirmationAnalytics = ConfirmationAnalytics

    fun provideOciAnalytics() = OciAnalytics()

    /**
     * Work launched with this context runs on the IO pool. The view model relies on that for the
     * blocking campaign request.
     */
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.IO

    /**
     * The rule config is wrapped in Lazy, so its store is read only when the helper first asks for
     * it.
     */
    fun provideInterimScreenHelper(config: Lazy<InterimScreenRuleConfig>): InterimScreenHelper = InterimScreenHelperImpl(config)

    fun provideRecursiveScreenHelper(config: Lazy<RecursiveScreenRuleConfig>): RecursiveScreenHelper = RecursiveScreenHelperImpl(config)

    /**
     * The helper gets both screen-rule helpers but starts intents through PostUnlockIntentHandler.
     */
    fun providePendingIntentHelper(interim: InterimScreenHelper, recursive: RecursiveScreenHelper) = PendingIntentHelper(interim, recursive)
}
