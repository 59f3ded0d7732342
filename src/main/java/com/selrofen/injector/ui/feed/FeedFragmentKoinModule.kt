/*
 * Koin module that builds the feed screen's data layer inside a FeedFragmentScope. Declarations
 * marked scoped give one shared instance per scope, while factory ones are rebuilt on every
 * lookup. The repository pulls in the local source, the remote source and the dispatcher named
 * "IO", which is not declared in this module.
 */
package com.selrofen.injector.ui.feed

import com.selrofen.feed.data.repository.FeedRepository
import com.selrofen.feed.data.repository.GlanceFeedRepositoryImpl
import com.selrofen.feed.data.source.local.FeedLocalDataSourceImpl
import com.selrofen.feed.data.source.local.LocalFeedSource
import com.selrofen.feed.data.source.remote.FeedRemoteDataSourceImpl
import com.selrofen.feed.data.source.remote.RemoteFeedSource
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.feed.utils.ImageSizeResolver
import com.selrofen.feed.utils.ScreenImageSizeSelector
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.bubbles.BubbleRepository
import glance.sdk.online.feed.data.source.remote.OnlineFeedApi
import glance.sdk.online.feed.di.OnlineFeedInjectorHolder
import org.koin.core.qualifier.named
import org.koin.dsl.module

val feedFragmentKoinModule = module {

    factory { FeedFragmentScope() }

    scope<FeedFragmentScope> {

        //--- Core Feed Dependencies
        factory<LocalFeedSource> {
            FeedLocalDataSourceImpl(bubbleStore = get())
        }

        // Scoped, so every consumer within one scope instance shares this repository and its
        // state.
        scoped<FeedRepository> {
            GlanceFeedRepositoryImpl(
                localDataSource = get(),
                remoteDataSource = get(),
                ioDispatcher = get(named("IO"))
            )
        }
        // Factory, so each injection builds a new remote source, with all eight arguments resolved
        // by type.
        factory<RemoteFeedSource> {
            FeedRemoteDataSourceImpl(
                apiService = get(),
                apiKeyProvider = get(),
                userManager = get(),
                regionResolver = get(),
                gpIdProvider = get(),
                configApi = get(),
                screenInfo = get(),
                imageSizeSelector = get()
            )
        }
        factory<ImageSizeResolver> { ScreenImageSizeSelector(get()) }

        // The holder's injector is called once per scope, and the result is cached until that
        // scope closes.
        scoped<BubbleRepository> { ContentInjectorHolder.getInjector().bubbleRepository() }
        scoped<OnlineFeedApi> { OnlineFeedInjectorHolder.getInjector().onlineFeedApi() }
    }
}
