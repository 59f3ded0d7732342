package com.selrofen.feed.domain.usecases

/** Gives the feed that is loaded after the first page. */
interface DeferredFeedUseCase

/** Gives the deferred feed items not shown yet. */
interface UnshownDeferredFeedUseCase

/** Starts a feed session. */
interface CreateSessionUseCase

/** Reports the likes of a session once it ends. */
interface SessionPostLikedUseCase

/** Reads the app's stored session data. */
interface GetAppSessionStorageDataUseCase

/** Gives the deferred reels feed. */
interface DeferredReelsFeedUseCase
