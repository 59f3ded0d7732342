package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.State
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.delay

/**
 * Coroutine function to start the auto-next timer for an article.
 *
 * This function checks if the article should auto-advance (handled by FeedViewModel),
 * waits for the specified duration from the widget data, and then triggers
 * navigation to the next item in the feed using [FeedViewModel.moveToNextArticle].
 *
 * @param viewModel The ViewModel managing feed state and auto-next logic.
 * @param currentWidgetData The current widget data containing the duration to wait.
 * @param currentIndex The current index of this article in the feed.
 */
internal suspend fun startAutoNextArticle(
    viewModel: FeedViewModel,
    currentWidgetData: State<ArticleWidgetData>,
    currentIndex: State<Int>,
) {
    // The id is read once before waiting, so the move names the article that started the timer.
    val id = currentWidgetData.value.articleContent.id
    if (viewModel.shouldAutoNextArticle(currentIndex.value, currentWidgetData.value.durationMillis, id)) {
        delay(currentWidgetData.value.durationMillis)
        // The index is read again after the delay, so it reflects the position at that moment.
        viewModel.moveToNextArticle(currentIndex.value, id)
    }

}
