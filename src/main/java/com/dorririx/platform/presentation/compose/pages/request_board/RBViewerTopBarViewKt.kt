/*
 * Draws the request-board header: a round close button and a top bar with a theme icon, a title,
 * an optional countdown and a divider below it. The close button must sit inside a Box, and a
 * click hands the duration and winner flag it was given back to the caller. RBTopBarView chooses a
 * coin backdrop color from its premium and coin flags. It then places the colored icon-title-timer
 * row inside that Box.
 */
package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource

import com.dorririx.platform.R
import com.dorririx.platform.presentation.compose.atoms.URLImageComposable
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import com.dorririx.platform.presentation.compose.theme.AppTheme
import com.dorririx.platform.presentation.compose.theme.AppTypography

/**
 * BoxScope is needed because the image aligns itself to the top center of the enclosing Box.
 */
@Composable
fun BoxScope.RBCloseButton(
    currentDuration: Long,
    isWinner: Boolean,
    onCloseClicked: ((Long, Boolean) -> Unit)?
) {
    // The padding comes last in the chain, so it insets the image within the fixed icon size
    // instead of adding space outside it.
    Image(
        painter = painterResource(R.drawable.ic_rb_close),
        contentDescription = "Request board close icon",
        modifier = Modifier
            .size(ComposeConstants.iconSize)
            .clip(CircleShape)
            .clickable {
                // A null callback makes the click do nothing; the two values are passed on
                // unchanged.
                onCloseClicked?.invoke(currentDuration, isWinner)
            }
            .align(Alignment.TopCenter)
            .padding(bottom = ComposeConstants.closeIconBottomPadding)
    )
}

@Composable
fun RBTopBarView(
    iconUrl: String,
    title: String,
    currentDuration: Long,
    totalDuration: Long,
    shouldShowCountDownTimer : Boolean,
    shouldShowPremiumRb: Boolean,
    hasSufficientCoins: Boolean,
    onTimerCompleted: () -> Unit
) {
    // Example: premium shown with enough coins gives the enabled color, premium with too few coins
    // gives the disabled color, and no premium gives Transparent whatever the coin flag is.
    val coinBgColor = when {
        shouldShowPremiumRb && hasSufficientCoins -> AppTheme.coinBackgroundEnabled
        shouldShowPremiumRb && !hasSufficientCoins -> AppTheme.coinBackgroundDisabled
        else -> Color.Transparent
    }
    val onePtColor = AppTheme.topBarColor
    // The Box holds only the top-bar row. Its coin-colored background sits behind that row.
    Box(
        modifier = Modifier
            .background(coinBgColor)
            .clip(RoundedCornerShape(ComposeConstants.topCornerRadius, ComposeConstants.topCornerRadius, ComposeConstants.bottomCornerRadius , ComposeConstants.bottomCornerRadius))
    ) {
        Row(
            modifier = Modifier
                .background(onePtColor)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(ComposeConstants.topBarPadding, ComposeConstants.topBarPadding,ComposeConstants.topBarPadding,ComposeConstants.topBarBottomPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            URLImageComposable(
                modifier = Modifier
                    .size(ComposeConstants.iconSize)
                    .clip(CircleShape),
                url = iconUrl,
                contentDescription = "Request board theme icon"
            )
            // The title has a fixed width and shows at most two centered lines, with an ellipsis
            // after that.
            Text(
                text = title,
                modifier = Modifier
                    .padding(ComposeConstants.titleHorizontalPadding, 0.dp ,ComposeConstants.titleHorizontalPadding,0.dp)
                    .width(ComposeConstants.titleWidth),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = ComposeConstants.titleFontSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.overline.fontFamily,
                    textAlign = TextAlign.Center
                )
            )

            // When the flag is false, the timer is left out, and currentDuration, totalDuration
            // and onTimerCompleted go unused.
            if(shouldShowCountDownTimer) {
                CountDownView (
                    currentDuration = currentDuration,
                    totalDuration = totalDuration,
                    onTimerCompleted = onTimerCompleted
                )
            }

        }
    }
    // This row comes after the Box as a separate child of the caller's layout. It holds only a
    // full-width divider in the same top-bar color.
    Row(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(ComposeConstants.dividerHeight)
                .background(onePtColor)
        )
    }
}
