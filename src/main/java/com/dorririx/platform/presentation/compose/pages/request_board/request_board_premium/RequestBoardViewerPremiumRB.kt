/*
 * Shows a premium request-board banner along the bottom of a Box, with the cost of each vote and
 * the user's coin balance. PremiumRbTopLayerPage drives a view model. On first composition it
 * hands over rbInfoData and fetches the balance. It reports balance freshness to the caller
 * whenever the balance changes, and asks for a coin deduction whenever the voted index moves to a
 * value other than -1. It then passes plain values to PremiumRbTopLayerUi, which picks a
 * background colour and lays out two CoinText rows; only the balance row spins its coin icon.
 */
package com.dorririx.platform.presentation.compose.pages.request_board.request_board_premium

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorririx.core.util.CoinFormatter
import com.dorririx.platform.R
import com.dorririx.platform.presentation.compose.atoms.CoinIconAtom
import com.dorririx.platform.presentation.compose.atoms.SpacerAtom
import com.dorririx.platform.presentation.compose.atoms.TextAtom
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import com.dorririx.platform.presentation.compose.pages.request_board.request_board_premium.viewmodel.RbPremiumViewerViewModel
import com.dorririx.platform.presentation.compose.theme.AppTheme
import com.dorririx.platform.presentation.model.RbInfoData
import kotlinx.coroutines.launch

@Composable
fun BoxScope.PremiumRbTopLayerPage(
    viewModel: RbPremiumViewerViewModel = viewModel(),
    rbInfoData: RbInfoData,
    currentVotedIndex: Int,
    onCoinBalanceUpdated: ((Boolean) -> Unit)? = null
) {
    // Keeps the same state holder across recompositions. The effect below keys on
    // uiState.value.coinBalance, so it reruns each time the balance value changes.
    val uiState = remember { viewModel.uiState }
    // The constant key runs this once per entry into composition. updateRbInfoData runs before
    // fetchCoinBalance in the same coroutine, so that order always holds.
    LaunchedEffect(true) {
        viewModel.updateRbInfoData(rbInfoData)
        viewModel.fetchCoinBalance()
    }
    // Notify the caller whenever the coin balance changes
    LaunchedEffect(uiState.value.coinBalance) {
        onCoinBalanceUpdated?.invoke(viewModel.isBalanceFresh())
    }
    // A value of -1 means no vote, so nothing is deducted. Each change to another index, and a non
    // -1 index at first composition, triggers one doCoinDeduction. Recomposing with the same index
    // does not rerun it.
    LaunchedEffect(currentVotedIndex) {
        if (currentVotedIndex != -1) {
            viewModel.doCoinDeduction(rbInfoData)
        }
    }
    // Null fallbacks keep the UI drawable: the cost shows 0 when rbInfoData is null, and the
    // balance is formatted from 0L when it is unknown.
    PremiumRbTopLayerUi(
        costPerVote = viewModel.uiState.value.rbInfoData?.coins ?: 0,
        currentCoinBalance = CoinFormatter.format(viewModel.uiState.value.coinBalance ?: 0L),
        hasSufficientCoins = viewModel.isBalanceFresh()
    )
}

/**
 * Lays out a label, a coin icon and a value in a row, optionally spinning the icon.
 */
@Composable
fun CoinText(
    textStart: String,
    textEnd: String,
    shouldAnimate: Boolean
) {

    // rotation animation
    val animRotationValue = remember { mutableStateOf(0f) }

    // Keyed on textEnd, so a new value cancels the running spin and restarts it from 0.
    // shouldAnimate is not a key, so changing only that flag does not restart the effect. With
    // shouldAnimate false the rotation stays at 0.
    LaunchedEffect(textEnd) {
        if (shouldAnimate) {
            launch {

                // Swings the icon from 0 to 360 degrees in 400 ms and back, forever, until the
                // effect is cancelled.
                animate(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 400,
                            delayMillis = 0
                        ),
                        repeatMode = RepeatMode.Reverse
                    )
                ) { animatedValue, _ ->
                    animRotationValue.value = animatedValue
                }
            }
        }
    }

    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        TextAtom(
            text = textStart,
            color = Color.DarkGray,
        )

        SpacerAtom(ComposeConstants.spacingSmall)

        // Rotation is applied after size and align, so the icon turns in place inside its fixed
        // box.
        CoinIconAtom(modifier = Modifier
            .size(ComposeConstants.iconSize)
            .align(Alignment.CenterVertically)
            .rotate(animRotationValue.value))

        SpacerAtom(ComposeConstants.spacingMedium)

        TextAtom(
            text = textEnd,
            color = Color.DarkGray,
        )
    }
}

@Composable
fun BoxScope.PremiumRbTopLayerUi(
    costPerVote: Int,
    currentCoinBalance: String,
    hasSufficientCoins: Boolean
) {

    // hasSufficientCoins selects between the enabled and disabled coin backgrounds.
    val backgroundColor = if (hasSufficientCoins) {
        AppTheme.coinBackgroundEnabled
    } else {
        AppTheme.coinBackgroundDisabled
    }

    // separate radii for the top and bottom corners
    val shape = RoundedCornerShape(
        topStart = ComposeConstants.cornerRadiusTop,
        topEnd = ComposeConstants.cornerRadiusTop,
        bottomEnd = ComposeConstants.cornerRadiusBottom,
        bottomStart = ComposeConstants.cornerRadiusBottom
    )

    // Because of align(BottomStart), this must run inside a BoxScope. The background comes before
    // padding, so the colour also fills the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, shape)
            .align(Alignment.BottomStart)
            .padding(
                horizontal = ComposeConstants.paddingHorizontal,
                vertical = ComposeConstants.paddingVertical
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Cost per vote
        CoinText(
            textStart = stringResource(R.string.each_vote_cost),
            textEnd = costPerVote.toString(),
            shouldAnimate = false
        )

        // The balance row is the only one that animates, so its coin spins again each time the
        // formatted balance text changes.
        CoinText(
            textStart = stringResource(R.string.coin_balance),
            textEnd = currentCoinBalance,
            shouldAnimate = true
        )
    }
}

@Preview
@Composable
private fun PreviewPremiumRB() {
    // The preview draws an empty Box, so it shows nothing of the banner.
    Box {
    }
}
