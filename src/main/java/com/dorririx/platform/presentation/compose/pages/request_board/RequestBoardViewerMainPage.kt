/*
 * Renders the request board viewer as a Compose page. rbViewerMainPage wraps the view model's
 * state in a RequestBoardUiState and sizes the sheet from the option count. It animates between
 * full height while a lottie plays and that option height, then passes the result through
 * rbViewerUi to rbSheetView. rbSheetView shows either the intro or winner lottie with its music,
 * or the voting list. Two pieces of local state link the parts: the coin-sufficiency flag, set by
 * the premium layer's callback, and the list-visibility flag, set when the height animation
 * finishes.
 */
package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardItem
import com.dorririx.core.util.AppSession
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger
import com.dorririx.platform.presentation.compose.atoms.CoinIconAtom
import com.dorririx.platform.presentation.compose.atoms.HorizontalSpacer
import com.dorririx.platform.presentation.compose.atoms.LottiePlayerAtom
import com.dorririx.platform.presentation.compose.atoms.PlayMusicFromUri
import com.dorririx.platform.presentation.compose.atoms.TextAtom
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import com.dorririx.platform.presentation.compose.pages.request_board.request_board_premium.PremiumRbTopLayerPage
import com.dorririx.platform.presentation.compose.theme.AppTheme
import com.dorririx.platform.presentation.model.RbInfoData
import com.dorririx.platform.presentation.viewmodel.RequestBoardViewerViewModel

/**
 * Draws a full-width box whose height is contentHeight in dp. Inside it shows the lottie if one is
 * visible, otherwise the voting list, but only once shouldDisplayList is true; when neither holds,
 * the box stays empty but still takes up its height.
 */
@Composable
fun rbSheetView(
    uiState: RequestBoardUiState,
    contentHeight: Float,
    shouldDisplayList: Boolean,
    isCardItemEntryAnimAllowed: Boolean,
    hasSufficientCoins: Boolean,
    onVoteClicked: ((pos: Int, item: RequestBoardItem, isPremiumRb: Boolean) -> Unit)?,
    onIntroLottieEnd: () -> Unit,
    onWinnerLottieEnd: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(contentHeight.dp)
    ) {
        // The lottie check comes first, so while a lottie is visible the list is not composed even
        // if shouldDisplayList is already true.
        if (uiState.isLottieVisible()) {
            rbLottieComposable(
                isIntroLottie = uiState.state.value.isIntroLottie,
                onIntroLottieEnd = onIntroLottieEnd,
                onWinnerLottieEnd = onWinnerLottieEnd
            )
        } else if (shouldDisplayList) {
            // A null wrapper or a null list is passed on as an empty list.
            requestBoardLazyColumn(
                requestBoardList = uiState.state.value.requestBoardWrapper?.list ?: listOf(),
                isWinner = uiState.isWinner(),
                isLandscape = uiState.isLandscape(),
                isCardItemEntryAnimAllowed = isCardItemEntryAnimAllowed,
                hasSufficientCoins = hasSufficientCoins,
                onVoteClicked = onVoteClicked
            )
        }
    }
}

/**
 * Both the animation key and the end callback come from the same flag, so the intro animation
 * always reports to onIntroLottieEnd and the winner animation to onWinnerLottieEnd.
 */
@Composable
fun rbLottieComposable(
    isIntroLottie: Boolean,
    onIntroLottieEnd: () -> Unit,
    onWinnerLottieEnd: () -> Unit
) {
    LottiePlayerAtom(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.rbBackground),

        key = if (isIntroLottie) "rb_intro" else "rb_winner",

        onLottieEnd = if (isIntroLottie) onIntroLottieEnd else onWinnerLottieEnd
    )
    // Music is composed in the same pass as the animation and is chosen by the same flag, so
    // picture and sound always match.
    handleIntroAndWinnerMusic(isIntroLottie)
}

/**
 * Maps the flag to one of exactly two music names: true gives the intro track, false gives the
 * winner track.
 */
@Composable
fun handleIntroAndWinnerMusic(isIntroLottie: Boolean) {

    if (isIntroLottie) {
        PlayMusicFromUri("rb_intro_lottie_music")
    } else {
        PlayMusicFromUri("rb_winner_lottie_music")
    }
}

@Composable
fun insufficientCoinsComposable(hasSufficientCoins: Boolean) {
    // An early return means nothing at all is composed when coins are sufficient, so the warning
    // takes no space in the column.
    if (hasSufficientCoins) return

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.rbBackground)
            .padding(top = ComposeConstants.insufficientCoinsTopPadding)
    ) {
        // The row wraps its content and is centered in the box, so the coin icon and the message
        // stay together in the middle.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        ) {
            CoinIconAtom(
                Modifier
                    .size(ComposeConstants.coinIconSize)
                    .align(Alignment.CenterVertically)
            )
            HorizontalSpacer(ComposeConstants.coinIconSpacing)
            TextAtom(
                text = stringResource(R.string.insufficient_coin_balance),
                color = Color.DarkGray
            )
        }
    }
}

/**
 * Entry point of the viewer. It owns the local height, list-visibility and coin state, builds the
 * two lottie callbacks and the coin callback, and lays out optional landscape side panels around
 * rbViewerUi.
 */
@Composable
fun rbViewerMainPage(
    viewModel: RequestBoardViewerViewModel,
    isCardItemEntryAnimAllowed: Boolean,
    shouldShowPremiumRb: Boolean,
    logger: RequestBoardViewerLogger?,
    onVoteClicked: ((pos: Int, item: RequestBoardItem, isPremiumRb: Boolean) -> Unit)?,
    onCloseClicked: (winnerChosenDelay: Long, isCalledFromWinnerLottieEnd: Boolean) -> Unit,
    onTimerCompleted: () -> Unit,
) {
    // Keyed on the state holder object itself, so a new wrapper is built only when
    // viewModel.uiState becomes a different instance, not when its value changes.
    val uiState = remember(viewModel.uiState) { RequestBoardUiState(viewModel.uiState) }

    // 48dp per option, 8dp between options and 20dp extra space
    val optionsListSize = uiState.state.value.requestBoardWrapper?.list?.size ?: 0
    val defaultOpenHeight = remember(optionsListSize) {
        // Worked example: 3 options give (2 * 8) + (3 * 48) + 20 = 180dp. With 0 options the
        // formula gives -8 + 0 + 20 = 12dp. Because remember is keyed on the option count, this
        // is recomputed whenever the number of options changes.
        mutableStateOf(((optionsListSize - 1) * 8 + optionsListSize * 48 + 20).dp)
    }

    // Starts as true, so the insufficient-coins warning stays hidden until onCoinBalanceUpdated
    // reports otherwise.
    val hasSufficientCoins = remember { mutableStateOf(true) }

    // Remembered without keys, so this is evaluated only once, at first composition. The list
    // shows at once when no intro lottie is playing. Otherwise it waits for the height animation's
    // finishedListener; nothing here sets it back to false.
    val shouldDisplayList = remember {
        mutableStateOf(
            ComposeConstants.HEIGHT_MATCH_PARENT <= defaultOpenHeight.value ||
                !uiState.state.value.isIntroLottie
        )
    }

    // While a lottie is visible the sheet targets full height; otherwise it targets the height
    // computed from the option count.
    val targetHeight =
        if (uiState.isLottieVisible()) ComposeConstants.HEIGHT_MATCH_PARENT else defaultOpenHeight.value

    // When any height animation settles, the listener marks the list as displayable. This is how
    // the list appears after the intro lottie shrinks the sheet.
    val contentHeight by animateDpAsState(
        targetValue = targetHeight,
        finishedListener = {
            shouldDisplayList.value = true
        })

    // Both lottie callbacks call the same view model method; they are kept separate to match the
    // separate parameters of rbLottieComposable.
    val onIntroLottieEnd = { viewModel.onLottieEnd() }

    val onWinnerLottieEnd = { viewModel.onLottieEnd() }

    // Stores the reported balance state, which shows or hides the warning and updates the top bar.
    // When a logger is present, it also sends a single impression event describing that state.
    val onCoinBalanceUpdated = { isSufficientCoins: Boolean ->

        hasSufficientCoins.value = isSufficientCoins

        if (logger != null) {
            // Each value in the event map is a string. The launch id is built from the board id
            // and start time, and the coin status becomes one of two fixed labels.
            val eventMap = mapOf(
                "rb_launchId" to logger.buildLaunchId(logger.requestBoardId, logger.startTime),
                "user_id" to AppSession.getInstance().userId,
                "timestamp" to logger.startTime.toString(),
                "RB_Coin_Balance_Status" to if (isSufficientCoins) "RB_Coin_Balance_Sufficient" else "RB_Coin_Balance_InSufficient",
                "current_timestamp" to System.currentTimeMillis().toString(),
                "chid" to logger.contentId,
                "stid" to logger.contentType
            )

            val sessionId = logger.sessionId
            val impressionEvent = ImpressionEvent(
                "impression",
                "live_feed",
                "live",
                "RB_Coin_Balance_Impression",
                sessionId,
                eventMap
            )
            // The event is sent on every balance report, so repeated reports log repeated
            // impressions.
            logger.analyticsManager.logEvent(impressionEvent)
        }
    }

    // When the board is in the winner state, the view model state is switched to the winner lottie
    // (isIntroLottie false, shouldShowLottie true).
    if (uiState.isWinner()) {
        // A constant key means the effect runs once each time this branch enters composition, not
        // on every recomposition.
        LaunchedEffect(key1 = true) {
            viewModel.uiState.value =
                viewModel.uiState.value.copy(isIntroLottie = false, shouldShowLottie = true)
        }
    }

    // Nothing is drawn until the board data has arrived.
    if (uiState.state.value.requestBoardWrapper != null) {

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // In landscape, a white panel takes 45% of the row's width on the left, and rbViewerUi
            // fills the rest through its weight.
            if (uiState.isLandscape()) Box(
                modifier = Modifier
                    .fillMaxWidth(0.45f)
                    .background(Color.White)
                    .height(ComposeConstants.HEIGHT_MATCH_PARENT)
            )

            rbViewerUi(
                uiState = uiState,
                contentHeight = contentHeight.value,
                shouldDisplayList = shouldDisplayList.value,
                isCardItemEntryAnimAllowed = isCardItemEntryAnimAllowed,
                shouldShowPremiumRb = shouldShowPremiumRb,
                hasSufficientCoins = hasSufficientCoins.value,
                onVoteClicked = onVoteClicked,
                onCloseClicked = onCloseClicked,
                onTimerCompleted = onTimerCompleted,
                onIntroLottieEnd = onIntroLottieEnd,
                onWinnerLottieEnd = onWinnerLottieEnd,
                onCoinBalanceUpdated = onCoinBalanceUpdated
            )

            // A fixed-width white panel closes the row on the right in landscape.
            if (uiState.isLandscape()) Box(
                modifier = Modifier
                    .width(ComposeConstants.landscapeSidePanelWidth)
                    .background(Color.White)
                    .height(ComposeConstants.HEIGHT_MATCH_PARENT)
            )
        }
    }
}

/**
 * Declared on RowScope so the column can use weight(1f) and take whatever width the landscape
 * panels leave.
 */
@Composable
fun RowScope.rbViewerUi(
    uiState: RequestBoardUiState,
    contentHeight: Float,
    shouldDisplayList: Boolean,
    isCardItemEntryAnimAllowed: Boolean,
    shouldShowPremiumRb: Boolean,
    hasSufficientCoins: Boolean,
    onVoteClicked: ((pos: Int, item: RequestBoardItem, isPremiumRb: Boolean) -> Unit)?,
    onCloseClicked: ((winnerChosenDelay: Long, isCalledFromWinnerLottieEnd: Boolean) -> Unit)?,
    onTimerCompleted: () -> Unit,
    onIntroLottieEnd: () -> Unit,
    onWinnerLottieEnd: () -> Unit,
    onCoinBalanceUpdated: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            // The premium layer needs both the caller's flag and a premium board. Missing fields
            // fall back to false, 0 and empty strings before they are passed in RbInfoData.
            if (shouldShowPremiumRb && uiState.isPremiumRb()) PremiumRbTopLayerPage(
                rbInfoData = RbInfoData(
                    uiState.state.value.requestBoardWrapper
                        ?.requestBoardPremium
                        ?.enable == true,
                    uiState.state.value.requestBoardWrapper
                        ?.requestBoardPremium
                        ?.voteCost ?: 0,
                    uiState.state.value.requestBoardWrapper?.id ?: "",
                    uiState.state.value.rbId ?: "",
                    uiState.state.value.streamerId ?: ""
                ),
                currentVotedIndex = uiState.state.value.index,
                onCoinBalanceUpdated = onCoinBalanceUpdated
            )
            // The close button is layered in the same box as the premium layer and gets the
            // current duration and winner flag, defaulting to 0 when there is no data.
            RBCloseButton(
                currentDuration = uiState.state.value.requestBoardWrapper?.currentDuration ?: 0L,
                isWinner = uiState.isWinner(),
                onCloseClicked = onCloseClicked
            )
        }

        // The countdown shows only while the board has no winner and no lottie is visible.
        RBTopBarView(
            iconUrl = uiState.state.value.requestBoardWrapper?.iconBg ?: "",
            title = uiState.state.value.requestBoardWrapper?.title ?: "",
            currentDuration = uiState.state.value.requestBoardWrapper?.currentDuration ?: 0L,
            totalDuration = uiState.state.value.requestBoardWrapper?.duration ?: 0L,
            shouldShowCountDownTimer = uiState.state.value.requestBoardWrapper?.isWinner != true && !uiState.isLottieVisible(),
            shouldShowPremiumRb = shouldShowPremiumRb && uiState.isPremiumRb(),
            hasSufficientCoins = hasSufficientCoins,
            onTimerCompleted = onTimerCompleted
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(ComposeConstants.dividerHeight)
                .background(Color.Black)
        )
        // The warning sits between the divider and the sheet, so when it appears it pushes the
        // sheet down.
        insufficientCoinsComposable(hasSufficientCoins)
        rbSheetView(
            uiState = uiState,
            contentHeight = contentHeight,
            shouldDisplayList = shouldDisplayList,
            isCardItemEntryAnimAllowed = isCardItemEntryAnimAllowed,
            hasSufficientCoins = hasSufficientCoins,
            onVoteClicked = onVoteClicked,
            onIntroLottieEnd = onIntroLottieEnd,
            onWinnerLottieEnd = onWinnerLottieEnd
        )
    }
}

/**
 * Lists the voting options with 8dp spacing. In the winner state it first shows only the top item
 * until that item's animation finishes.
 */
@Composable
fun requestBoardLazyColumn(
    requestBoardList: List<RequestBoardItem>,
    isWinner: Boolean,
    isLandscape: Boolean,
    isCardItemEntryAnimAllowed: Boolean,
    hasSufficientCoins: Boolean,
    onVoteClicked: ((pos: Int, item: RequestBoardItem, isPremiumRb: Boolean) -> Unit)?
) {
    // while the winner card animates only the first item is shown
    val isWinnerFirstItemAnimInProgress = remember { mutableStateOf(isWinner) }

    // Each item animator receives this callback. Clearing the flag recomposes the list with every
    // item.
    val onAnimationFinish = { isWinnerFirstItemAnimInProgress.value = false }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.rbBackground)
            .padding(top = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // For example, with three options and a winner, one item is shown until onAnimationFinish
        // runs, then all three appear.
        val list = if (isWinnerFirstItemAnimInProgress.value) listOf(requestBoardList[0]) else requestBoardList

        // The index passed on is the item's position in the currently shown list.
        itemsIndexed(list) { index, item ->
            RequestBoardItemViewAnimator(
                item,
                isWinner,
                isLandscape,
                index,
                isCardItemEntryAnimAllowed,
                isWinnerFirstItemAnimInProgress.value,
                hasSufficientCoins,
                onVoteClicked,
                onAnimationFinish
            )
        }
    }
}

