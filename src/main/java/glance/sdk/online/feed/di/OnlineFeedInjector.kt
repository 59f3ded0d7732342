package glance.sdk.online.feed.di

import glance.internal.content.sdk.ContentInjector
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.online.feed.data.source.remote.OnlineFeedApi
import okhttp3.OkHttpClient

/**
 * The online feed's dependencies, taken from the started content SDK: its region provider and HTTP
 * client; the feed API is a Retrofit on the backend base URL (RestConfig), built on first use.
 */
class OnlineFeedInjector(private val contentInjector: ContentInjector) {

    private val onlineFeedApi: OnlineFeedApi by lazy {
        val httpClient = contentInjector.settings.httpClient?.newBuilder() ?: OkHttpClient.Builder()
        RestConfig.retrofit(httpClient).create(OnlineFeedApi::class.java)
    }

    fun regionProvider(): RegionProvider = contentInjector.settings.queue

    fun onlineFeedApi(): OnlineFeedApi = onlineFeedApi

    companion object {
        /** The injector OnlineFeedInjectorHolder keeps. */
        @JvmStatic
        fun getComponent(): OnlineFeedInjector = OnlineFeedInjectorHolder.getInjector()
    }
}
