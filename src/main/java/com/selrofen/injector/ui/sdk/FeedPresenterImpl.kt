package com.selrofen.injector.ui.sdk

import com.selrofen.feed.domain.usecases.CreateSessionUseCase
import com.selrofen.feed.domain.usecases.DeferredFeedUseCase
import com.selrofen.feed.domain.usecases.DeferredReelsFeedUseCase
import com.selrofen.feed.domain.usecases.GetAppSessionStorageDataUseCase
import com.selrofen.feed.domain.usecases.SessionPostLikedUseCase
import com.selrofen.feed.domain.usecases.UnshownDeferredFeedUseCase
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.feed.presentation.abstraction.AppRoutesHandler
import glance.ui.sdk.feed.presentation.abstraction.FeedPresenter
import glance.ui.sdk.feed.presentation.abstraction.MediaPlaybackController
import glance.ui.sdk.feed.presentation.abstraction.SdkLifecycleCallbacks
import glance.ui.sdk.navigation.AppNavigationActions

/**
 * The feed presenter of a GlanceContainerFragmentScope, over the feed use cases and the app's navigation.
 */
internal class FeedPresenterImpl(
    private val deferredFeedUseCase: DeferredFeedUseCase,
    private val unshownDeferredFeedUseCase: UnshownDeferredFeedUseCase,
    private val createSessionUseCase: CreateSessionUseCase,
    private val sessionPostLikedUseCase: SessionPostLikedUseCase,
    private val getAppSessionStorageDataUseCase: GetAppSessionStorageDataUseCase,
    private val sdkLifecycleCallbacks: SdkLifecycleCallbacks,
    private val appNavigationActions: AppNavigationActions,
    private val eventBus: EventBus,
    private val deferredReelsFeedUseCase: DeferredReelsFeedUseCase,
    private val mediaPlaybackController: MediaPlaybackController,
    private val appRoutesHandler: AppRoutesHandler,
) : FeedPresenter
