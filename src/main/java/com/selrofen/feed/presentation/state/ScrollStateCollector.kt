/*
 * Decides, for each emitted pair, whether to signal the end of the feed or to update the coming-up
 * nudge.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.runtime.State
import androidx.paging.compose.b
import androidx.paging.u
import com.selrofen.feed.domain.models.autonext.AutoNextConstants
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollStateCollector(
    private val list: b<FeedWidget>,
    private val feedViewModel: FeedViewModel,
    private val curIndex: State<Int>,
) : FlowCollector<Pair<FeedWidget?, FeedWidget?>> {

    override suspend fun emit(value: Pair<FeedWidget?, FeedWidget?>) {
        val (currentItem, nextItem) = value
        val hasReachedEnd: Boolean = list.d().c is u.a
        // The index is read at emit time rather than taken from the pair. For example, index 9
        // with list.b() of 10 gives 10 >= 10, which sends FEED_END when the first condition also
        // holds.
        if (hasReachedEnd && (curIndex.getCurrentIndex() + 1) >= list.b()) {
            feedViewModel.onAutoNextEvent(AutoNextConstants.FEED_END)
        } else
            feedViewModel.updateComingUpNudge(curIndex.getCurrentIndex(), currentItem, nextItem)
    }
}
