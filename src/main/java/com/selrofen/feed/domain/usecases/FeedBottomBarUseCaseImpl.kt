/*
 * Builds a one-shot flow that reads three values from the store adapter and emits them, with the
 * given feed type, as one FeedWidgetData, running the reads on the injected dispatcher.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.domain.models.widgets.FeedWidgetData
import com.selrofen.home.domain.resolver.FeedResolver
import com.selrofen.home.domain.resolver.FeedType
import glance.internal.sdk.commons.util.StoreAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FeedBottomBarUseCaseImpl(
    private val storeAdapter: StoreAdapter,
    private val dispatcher: CoroutineDispatcher,
    feedUseCaseByType: FeedResolver,
) : FeedBottomBarUseCase {

    /**
     * The flow block runs again for each collector, so every collection reads the store afresh,
     * emits exactly one item, then completes.
     */
    override fun getStickyWidgetData(feedType: FeedType): Flow<FeedWidgetData> = flow {
        emit(FeedWidgetData(
           activeGlassDotColor = storeAdapter.read { store -> androidx.compose.animation.m.c(2, store.activeGlassDotColor) },
           inActiveGlassDotColor = storeAdapter.read { store -> androidx.compose.animation.m.c(0, store.inactiveGlassDotColor) },
           isTeenForced = storeAdapter.read { store -> store.teenForced.isEnabled },
            feedType = feedType
        ))
    }.flowOn(dispatcher)
}
