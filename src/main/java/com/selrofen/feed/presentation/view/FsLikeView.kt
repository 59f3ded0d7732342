package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.interaction.LikeInteractionData
import com.selrofen.feed.domain.models.view.LikeViewData
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The full-screen feed's like button of the glance [glanceId] at [index] (the host of FsLikeClickHandler and
 * FsLikeStateCollector): it shows [likeViewData]'s like and count; a tap flips the like and its count and sends the
 * like through the feed's listener (which hands it to the feed's interaction handler, keeping [likeViewData] in step);
 * a dislike of the same item turns the like off.
 */
@Composable
fun FsLikeView(index: Int, glanceId: String, modifier: Modifier, likeViewData: LikeViewData) {
    val feedViewModel: FeedViewModel = koinViewModel()
    val eventListener: FeedEventListener = koinInject()
    val context = LocalContext.current
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = context as AppCompatActivity)
    val scope = rememberCoroutineScope()
    val isLiked = remember(likeViewData) { mutableStateOf(likeViewData.isLiked) }
    val likeCount = remember(likeViewData) { mutableStateOf(likeViewData.likeCount ?: 0L) }
    LaunchedEffect(likeViewData, index) {
        FsLikeStateCollector(feedViewModel, likeViewData, index, isLiked, likeCount)()
    }
    if (!likeViewData.likeEnabled) return
    val label = stringResource(if (isLiked.value) R.string.feed_liked else R.string.feed_like)
    Row(
        modifier.semantics { contentDescription = label }.clickable {
            isLiked.value = !isLiked.value
            LikeCountUpdater.updateLikeCount(likeCount, isLiked)
            val like = LikeInteractionData(glanceId, "feed", isLiked.value, index, likeCount.value.takeIf { likeViewData.hasCount })
            scope.launch {
                FsLikeClickHandler(eventListener, like, context, isLiked, feedViewModel, feedViewModel.actionBarUseCase(), homeViewModel)()
            }
        },
    ) {
        Text(if (likeViewData.hasCount) "$label ${likeCount.value}" else label)
    }
}

/** Keeps a like view's count in step with its like: one more once liked, one less (not below none) once not. */
object LikeCountUpdater {
    fun updateLikeCount(likeCount: MutableState<Long>, isLiked: MutableState<Boolean>) {
        likeCount.value = if (isLiked.value) likeCount.value + 1 else maxOf(0L, likeCount.value - 1)
    }
}
