/*
 * Draws the feed's action bar header as one row: a circular avatar loaded from a URL, a shadowed
 * white title and an optional close button on the right. Tapping the close button launches a
 * coroutine that hands the action-bar use case from composition locals to the feed view model.
 * That coroutine runs in a scope remembered for this composable, which the dispose effect cancels
 * when the header leaves composition.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import coil.compose.rememberAsyncImagePainter
import com.selrofen.composable.repository.compose.AppColors
import com.selrofen.composable.repository.compose.utils.DimensionTokens
import com.selrofen.composable.repository.compose.utils.SpacingTokens
import com.selrofen.composable.repository.compose.utils.TextTokens
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.feed.FeedDrawables
import com.selrofen.feed.FeedStrings
import com.selrofen.feed.domain.models.view.ActionBarContent
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Composable
fun ActionBarHeaderView(actionBarHeaderData: ActionBarContent) {
    // Fails fast with this message when no owner is in composition; otherwise the view model is
    // shared with other feed composables using the same owner.
    val feedViewModel = koinViewModel<FeedViewModel>(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))

    // Read from composition locals, so a caller must provide it above this header for the close
    // action to have its dependency.
    val actionBarUseCase = FeedLocals.actionBarUseCase.current
    val widgetEventTracker = FeedLocals.widgetEventTracker.current
    // Click handlers run outside composition, so the close action needs a scope tied to this
    // composable to launch its coroutine.
    val scope = rememberCoroutineScope()
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = SpacingTokens.horizontal,
            top = 0.dp,
            end = 0.dp,
            bottom = SpacingTokens.vertical
        ),
        verticalAlignment = Alignment.CenterVertically) {
        // The brand icon is used both while loading and on failure, so the avatar slot is never
        // blank, including when the URL is null or bad.
        Image(
            painter = rememberAsyncImagePainter(
                model = actionBarHeaderData.imageUrl,
                placeholder = painterResource(id = FeedDrawables.brand_round_icon),
                error = painterResource(id = FeedDrawables.brand_round_icon)
            ),
            contentDescription = "Profile Picture",
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = SpacingTokens.vertical,
                    bottom = 0.dp
                )
                .size(DimensionTokens.profileImageSize)
                .clip(CircleShape)
                .border(1.dp, AppColors.border, CircleShape)
        )
        // The title has no width limit or weight, so a long title takes space before the close
        // button, which gets only what remains.
        Text(
            text = actionBarHeaderData.title,
            color = Color.White,
            fontSize = TextTokens.fontSize,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(
                shadow = Shadow(
                    color = Color.Black,
                    offset = Offset(2f, 2f),
                    blurRadius = 6f
                )
            )
        )

        // weight(1f) claims the rest of the row and wrapContentWidth(End) pins the button to its
        // right edge; because clickable comes before padding, the padded area is also tappable.
        CloseButton(
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .weight(1f)
                .clickable {
                    // Each tap starts its own coroutine, so quick repeated taps can call the view
                    // model more than once.
                    scope.launch {
                        feedViewModel.onActionBarAction(actionBarUseCase)
                    }
                }
                .padding(
                    start = SpacingTokens.vertical,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = SpacingTokens.vertical
                ),
            visible = actionBarHeaderData.showCloseButton
        )
    }

    // Cancelling on dispose stops any close action still running once the header leaves the
    // screen.
    DisposableEffect(Unit) {
        onDispose {
            scope.cancel()
        }
    }
}

@Composable
private fun CloseButton(modifier: Modifier, visible: Boolean) {
    // When hidden nothing is emitted, so the weighted slot is not reserved and the row ends after
    // the title.
    if (visible) {
        val closeContentDescription = stringResource(id = FeedStrings.close_button)
        CountBadge(
            modifier = modifier
                .size(DimensionTokens.closeButtonSize)
                .semantics {
                    // The same localized text is set on the semantics node and passed to the badge
                    // for screen readers.
                    contentDescription = closeContentDescription
                },
            icon = FeedDrawables.cta_close,
            contentDescription = closeContentDescription,
            tint = Color.Unspecified
        )
    }
}
