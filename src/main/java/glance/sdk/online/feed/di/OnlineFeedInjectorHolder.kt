package glance.sdk.online.feed.di

import glance.internal.content.sdk.ContentInjectorHolder

/**
 * Keeps one OnlineFeedInjector, made on first request over the content SDK's injector (so the SDK
 * must have started by then).
 */
object OnlineFeedInjectorHolder {
    @Volatile
    private var injector: OnlineFeedInjector? = null

    @JvmStatic
    fun getInjector(): OnlineFeedInjector = injector ?: synchronized(this) {
        injector ?: OnlineFeedInjector(ContentInjectorHolder.getInjector()).also { injector = it }
    }
}
