/*
 * Draws one request board row with a staggered entry animation, a vote-share progress bar, a
 * name/count/vote-button row, a trophy and a timed glitter animation. RequestBoardItemViewAnimator
 * holds the entry state and starts it after a delay based on the row's index. It passes the
 * animated offset and alpha down to RequestBoardItemView, which stacks the background,
 * RBProgressView, RBRowItemInfoRow and the trophy in one Box. The winner's first row (isWinner
 * with index 0) gets a full-size winner-gradient bar that fills only after the entry translation
 * finishes. Only index 0 reports progress completion up through onAnimationFinish.
 */
package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardItem
import com.dorririx.platform.R
import com.dorririx.platform.presentation.compose.atoms.HorizontalSpacer
import com.dorririx.platform.presentation.compose.atoms.LottiePlayerAtom
import com.dorririx.platform.presentation.compose.atoms.PlayMusicFromUri
import com.dorririx.platform.presentation.compose.atoms.VerticalSpacer
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import com.dorririx.platform.presentation.compose.theme.AppTheme
import com.dorririx.platform.presentation.compose.theme.AppTypography

import kotlinx.coroutines.delay

/**
 * Used for the winner first row's progress bar and for the vote button's background while it can
 * still be voted with enough coins.
 */
val winnerBrush = Brush.horizontalGradient(
    listOf(AppTheme.winnerGradientStart,
        AppTheme.winnerGradientEnd)
)

/**
 * Used for the progress bar of every row except the winner's first row.
 */
val defaultBrush = Brush.horizontalGradient(
        listOf(AppTheme.defaultGradientStart,
            AppTheme.defaultGradientEnd)
        )

/**
 * Used for the vote button's background once the item is voted or coins are short.
 */
val dimmedBrush = Brush.horizontalGradient(
    listOf(AppTheme.dimmedGradientStart,
        AppTheme.dimmedGradientEnd)
)

/**
 * Draws a fixed 48dp rounded strip at the row's start; RequestBoardItemView draws it only for
 * non-winner rows.
 */
@Composable
fun BoxScope.RBListItemBG() {
    /* Background */
    Box(
        Modifier
            .fillMaxWidth()
            .height(height = 48.dp)
            .padding(horizontal = ComposeConstants.itemHorizontalPadding)
            .background(
                color = AppTheme.itemBackground,
                shape = RoundedCornerShape(ComposeConstants.itemCornerRadius)
            )
            .clip(shape = RoundedCornerShape(ComposeConstants.itemCornerRadius))
            .align(alignment = Alignment.CenterStart)
    )
}
/**
 * The outer box takes widthPercentage of the parent, and the bar fills progress of that box. For
 * example, 0.6 and 0.5 give a bar about 30% of the row wide, less padding.
 */
@Composable
fun BoxScope.RBProgressView(
    progress: Float,
    brush: Brush,
    widthPercentage: Float,
    height: Dp,
    shape: RoundedCornerShape,
    horizontalPadding: Dp,
    onProgressAnimationCompleted: () -> Unit
) {
    // Remembered without a key, so the bar keeps the brush it was first composed with even if a
    // later call passes another one.
    val progressBrush by remember { mutableStateOf(brush) }

    /* Progress Width */
    BoxWithConstraints(
        Modifier
            .fillMaxWidth(fraction = widthPercentage)
            .align(alignment = Alignment.CenterStart)
    ) {
        // Animates linearly over 500 ms to each new target. The listener runs every time an
        // animation settles, including after later votePercent updates, not only the first fill.
        val width = animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = 500,
                easing = LinearEasing
            ),
            finishedListener = {
                onProgressAnimationCompleted()
            }
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = width.value)
                .height(height = height)
                .padding(horizontal = horizontalPadding)
                .background(brush = progressBrush, shape = shape)
                .alpha(alpha = 1.0F)
                .align(alignment = Alignment.CenterStart)
        )
    }
}
/**
 * The name gets all the width left over and is cut to one line with an ellipsis. The vote count, a
 * spacer and the vote button then keep their natural widths at the end.
 */
@Composable
fun RBRowItemInfoRow(
    requestBoardItem: RequestBoardItem,
    isWinner: Boolean,
    index: Int,
    hasSufficientCoins: Boolean,
    onVoteClicked: ((Int, RequestBoardItem, Boolean) -> Unit)?
) {
    Row(
        modifier = Modifier
            .background(color = Color.Transparent)
            .fillMaxWidth()
            .height(height = 48.dp)
            .padding(horizontal = ComposeConstants.itemHorizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = requestBoardItem.name,
            modifier = Modifier
                .padding(start = ComposeConstants.nameTextPadding, end = ComposeConstants.nameTextPadding)
                .weight(weight = 1.0F),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color.DarkGray,
                fontSize = ComposeConstants.itemTextSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.body1.fontFamily
            )
        )

        Text(
            text = requestBoardItem.voteCount.toString(),
            style = TextStyle(
                color = Color.DarkGray,
                fontSize = ComposeConstants.itemTextSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.body1.fontFamily
            )
        )
        HorizontalSpacer(ComposeConstants.voteCountSpacing)
        // Receives the same callback as the whole row; the button itself reports false as the
        // third argument, the row reports true.
        RBUpVoteAndCheckStateComposable(
            requestBoardItem,
            isWinner,
            index,
            hasSufficientCoins,
            onVoteClicked
        )
    }
}

/**
 * Draws nothing unless the item is highest; the icon is pinned to the row's start over the other
 * layers.
 */
@Composable
fun BoxScope.RBTrophyImage(isHighest: Boolean) {
    if (!isHighest) {
        return
    }
    Image(
        painter = painterResource(id = R.drawable.ic_rb_trophy),
        contentDescription = "Request board timer icon",
        modifier = Modifier.size(ComposeConstants.trophySize).align(Alignment.CenterStart)
    )
}

/**
 * Can be tapped only when the row is not the winner and coins suffice. A winner row that was not
 * voted still takes layout space but is fully transparent.
 */
@Composable
fun RBUpVoteAndCheckStateComposable(
    requestBoardItem: RequestBoardItem,
    isWinner: Boolean,
    index: Int,
    hasSufficientCoins: Boolean,
    onVoteClicked: ((Int, RequestBoardItem, Boolean) -> Unit)?
) {
    // Once set by a tap it never resets, so PlayMusicFromUri stays in this button's composition
    // from then on.
    val shouldPlayClickMusic = remember { mutableStateOf(false) }
    if (shouldPlayClickMusic.value) {
        PlayMusicFromUri("rb_vote_done_music")
    }
    /* Upvote Icon/Check Icon Button */
    BoxWithConstraints(
        modifier = Modifier
            .width(ComposeConstants.upVoteButtonWidth)
            .height(ComposeConstants.upVoteButtonHeight)
            .clickable(enabled = !isWinner && hasSufficientCoins, onClick = {
                onVoteClicked?.invoke(index, requestBoardItem, false)
                shouldPlayClickMusic.value = true
            })
            .alpha(if (!requestBoardItem.voted && isWinner) 0.0F else 1.0F)
    ) {
        // The space left below the icon. For example, a 40dp-wide box with a 24dp icon gives a
        // 16dp start offset.
        val itemRadius = with(LocalDensity.current) { constraints.maxWidth.toDp() } - ComposeConstants.upVoteIconSize
        // Remembered once, so later measurements do not reset the start offset.
        val yOffset = remember { mutableStateOf(itemRadius) }
        // Low damping and stiffness make the icon bounce several times before it settles.
        val animatedItemRadius = animateDpAsState(yOffset.value, spring(dampingRatio = 0.3F, stiffness = 30F))
        /* Halve the offset once so the icon springs towards its place */
        LaunchedEffect(key1 = true) {
            // Runs once when the button enters composition. Halving moves the target from 16dp to
            // 8dp in the example, and the spring carries the icon there with overshoot.
            yOffset.value = yOffset.value / 2
        }
        // Winner rows get no gradient behind the icon.
        if (!isWinner) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        brush = if (!requestBoardItem.voted && hasSufficientCoins) winnerBrush else dimmedBrush,
                        shape = RoundedCornerShape(ComposeConstants.progressCornerRadius)
                    )
            )
        }
        // Shows the check icon after voting, otherwise the upvote icon. The icon is half
        // transparent when not voted and coins are short.
        Image(
            painter = painterResource(id = if (requestBoardItem.voted) R.drawable.ic_rb_vote_check else R.drawable.ic_rb_upvote),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .height(ComposeConstants.upVoteIconSize)
                .offset(y = animatedItemRadius.value)
                .alpha(alpha = if (!hasSufficientCoins && !requestBoardItem.voted) 0.5F else 1.0F),
            contentDescription = null
        )
    }
}

/**
 * Shows the glitter for five seconds after the first composition and after each change of
 * voteCount, but only if shouldPlayLottie was true at that moment. A new count within five seconds
 * restarts the effect and the timer.
 */
@Composable
fun RbWinnerCellLottieDismissibleComposable(voteCount: Int, shouldPlayLottie: Boolean) {
    val shouldShowLottie = remember { mutableStateOf(false) }
    LaunchedEffect(voteCount) {
        // The value is read when the effect starts. A later change of shouldPlayLottie alone, with
        // the same voteCount, does not show or hide the glitter.
        shouldShowLottie.value = shouldPlayLottie
        delay(timeMillis = 5000L)
        shouldShowLottie.value = false
    }
    if (shouldShowLottie.value) {
        LottiePlayerAtom(Modifier.fillMaxSize(), "rb_winner_cell_glitter") { /* Do nothing */
        }
    }
}

/**
 * The whole row is tappable under the same condition as the vote button and reports true as the
 * third argument.
 */
@Composable
fun RequestBoardItemView(
    requestBoardItem: RequestBoardItem,
    isWinner: Boolean,
    index: Int,
    alpha: Float,
    yTranslation: Dp,
    isTranslationCompleted: Boolean,
    hasSufficientCoins: Boolean,
    isWinnerFirstItemAnimInProgress: Boolean,
    onVoteClicked: ((Int, RequestBoardItem, Boolean) -> Unit)?,
    onProgressAnimationCompleted: () -> Unit
) {
    val shouldPlayClickMusic = remember { mutableStateOf(false) }
    if (shouldPlayClickMusic.value) {
        PlayMusicFromUri("rb_vote_done_music")
    }
    // The offset comes before clickable, so the tap area moves with the row during the entry
    // slide.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 48.dp)
            .offset(y = yTranslation)
            .clickable(enabled = !isWinner && hasSufficientCoins, onClick = {
                onVoteClicked?.invoke(index, requestBoardItem, true)
                shouldPlayClickMusic.value = true
            })
            .alpha(alpha = alpha)
    ) {
        // Winner rows have no grey strip, so only the progress bar and border show.
        if (!isWinner) {
            RBListItemBG()
        }
        /* Progress view, info row and winner lottie */
        Box(
            modifier = Modifier
                .padding(start = ComposeConstants.itemHorizontalPadding, end = ComposeConstants.itemHorizontalPadding)
                .border(
                    width = ComposeConstants.borderWidth,
                    color = if (isWinner && index == 0) Color.Transparent else AppTheme.itemBorder,
                    shape = RoundedCornerShape(ComposeConstants.itemCornerRadius)
                ).clip(shape = RoundedCornerShape(ComposeConstants.itemCornerRadius))
        ) {
            // The winner's first row stays empty until its entry slide completes, then fills to 1.
            // Other rows use votePercent as a width fraction: 0.25 gives a bar 25% of the 0.6-wide
            // box, about 15% of the row.
            val progressValue = if (isWinner && index == 0) {
                if (!isTranslationCompleted) 0.0F
                else 1.0F
            } else requestBoardItem.votePercent
            // The winner's first row gets a full-width, 48dp, row-shaped bar that covers the whole
            // cell. Other rows get a thin bar in the left 60%.
            RBProgressView(
                progress = progressValue,
                brush = if (isWinner && index == 0) winnerBrush else defaultBrush,
                widthPercentage = if (isWinner && index == 0) 1F else 0.6F,
                height = if (isWinner && index == 0) 48.dp else ComposeConstants.progressBarHeight,
                shape = RoundedCornerShape(if (isWinner && index == 0) ComposeConstants.itemCornerRadius else ComposeConstants.progressCornerRadius),
                horizontalPadding = if (isWinner && index == 0) ComposeConstants.minSpacing else ComposeConstants.itemHorizontalPadding,
                onProgressAnimationCompleted = onProgressAnimationCompleted
            )
            // Name, count and button are left out while the winner's first-row animation runs, so
            // the bar fills on its own.
            if (!isWinnerFirstItemAnimInProgress) {
                RBRowItemInfoRow(
                    requestBoardItem,
                    isWinner,
                    index,
                    hasSufficientCoins,
                    onVoteClicked
                )
            }

            // The glitter waits for the entry slide. It plays for the highest non-winner row with
            // at least one vote, or for the winner's first row.
            if (isTranslationCompleted) {
                val isShowLottie = (!isWinner && requestBoardItem.isHighest && requestBoardItem.voteCount != 0) || (isWinner && index == 0)
                RbWinnerCellLottieDismissibleComposable(voteCount = requestBoardItem.voteCount, shouldPlayLottie = isShowLottie)
            }
        }

        /* Trophy */
        RBTrophyImage(isHighest = requestBoardItem.isHighest)
    }
}
/**
 * Drives one row's entry: a slide down from above and a fade-in, each starting after a delay that
 * grows with index. In landscape the durations are shortened to 20 ms.
 */
@Composable
fun RequestBoardItemViewAnimator(
    requestBoardItem: RequestBoardItem,
    isWinner: Boolean,
    isLandscape: Boolean,
    index: Int,
    isCardItemEntryAnimAllowed: Boolean,
    isWinnerFirstItemAnimInProgress: Boolean,
    hasSufficientCoins: Boolean,
    onVoteClicked: ((Int, RequestBoardItem, Boolean) -> Unit)?,
    onAnimationFinish: (() -> Unit)?
) {
    // Taken from the first composition only; later changes of isCardItemEntryAnimAllowed have no
    // effect on this row.
    val isEntryAnimSkipped = remember { mutableStateOf(isCardItemEntryAnimAllowed.not()) }
    // The row starts one button width above its place and slides down to minSpacing.
    val yOffsetRemembered = remember { mutableStateOf(-ComposeConstants.upVoteButtonWidth) }
    val alphaRemembered = remember { mutableStateOf(0.0F) }
    val isTranslationCompleted = remember { mutableStateOf(false) }
    // Work on animation complete only for first item
    val onProgressAnimationCompleted: () -> Unit = remember(key1 = index, key2 = onAnimationFinish) {
        {
            // Only row 0 reports its progress completion. Keying on index and the callback
            // rebuilds the lambda when either changes.
            if (index == 0) {
                onAnimationFinish?.invoke()
            }
        }
    }
    // When the entry is skipped, the target is minSpacing from the start. No slide runs and its
    // finishedListener never fires, so the effect below marks the slide as done.
    val targetYOffset = if (isEntryAnimSkipped.value) ComposeConstants.minSpacing else yOffsetRemembered.value
    // Landscape uses 20 ms, which is almost instant; portrait uses 400 ms.
    val translationDuration = if (isLandscape) 20 else 400
    val yTranslation =
        animateDpAsState(targetValue = targetYOffset, animationSpec = tween(
            durationMillis = translationDuration,
            easing = LinearOutSlowInEasing
        ), finishedListener = {
            isTranslationCompleted.value = true
        })

    // Fades over 300 ms in portrait. When the entry is skipped, the alpha target is 1 from the
    // first frame.
    val alpha = animateFloatAsState(
        targetValue = if (isEntryAnimSkipped.value) 1F else alphaRemembered.value,
        animationSpec = tween(durationMillis = if (isLandscape) 20 else 300, easing = FastOutLinearInEasing)
    )
    // Keyed on true, so it runs once per row entering composition. Row 3 waits 750 ms in portrait
    // and 60 ms in landscape.
    LaunchedEffect(key1 = true) {
        if (isEntryAnimSkipped.value) {
            isTranslationCompleted.value = true
        }
        // Items enter one after another, delayed by their position
        delay((index * (if (isLandscape) 20 else 250)).toLong())
        // Setting both targets starts the slide and the fade. The slide's end then sets
        // isTranslationCompleted, which fills the winner bar and allows the glitter.
        yOffsetRemembered.value = ComposeConstants.minSpacing
        alphaRemembered.value = 1F
    }
    // alphaRemembered becomes 1 after the delay even when the entry is skipped, and it stays 1.
    // PlayMusicFromUri therefore remains in composition from then on.
    if (alphaRemembered.value == 1.0F) {
        PlayMusicFromUri("rb_item_show_music")
    }
    // Passes the current animated values each frame; isTranslationCompleted only changes from
    // false to true.
    RequestBoardItemView(
        requestBoardItem = requestBoardItem,
        isWinner = isWinner,
        index = index,
        alpha = alpha.value,
        yTranslation = yTranslation.value,
        isTranslationCompleted = isTranslationCompleted.value,
        hasSufficientCoins = hasSufficientCoins,
        isWinnerFirstItemAnimInProgress = isWinnerFirstItemAnimInProgress,
        onVoteClicked = onVoteClicked,
        onProgressAnimationCompleted = onProgressAnimationCompleted
    )
}

