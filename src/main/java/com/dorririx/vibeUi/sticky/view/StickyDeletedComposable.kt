/*
 * Shows a white notice card saying the user's sticky was deleted, drawn only while the passed
 * state is true. The caller owns that MutableState. The card reads it to decide whether to compose
 * at all, and the back gesture, the close icon and the button each write false to it, which
 * removes the card on the next recomposition. Inside the card every element is placed by an
 * alignment plus a fixed top padding rather than by a column, so the vertical order comes from
 * those offsets alone.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorririx.composableRepository.LocalResourceImageAtom
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.platform.presentation.compose.theme.AppTypography
import com.dorririx.vibeUi.R

/**
 * The card stays up until one of the three dismiss paths sets isStickyDeleted to false, and the
 * caller can show it again by setting it back to true.
 */
@Composable
fun StickyDeletedComposable(modifier: Modifier, isStickyDeleted: MutableState<Boolean>) {

    // shadowHeightDp feeds the card's shadow elevation, while shadowWidthDP sets both the corner
    // radius and the close icon's top and end inset, so changing it moves both.
    val shadowHeightDp = 12f
    val shadowWidthDP = 8f

    // These are fixed card sizes in dp. The children's top paddings assume the 260 height: the
    // button starts at 217 and with its 30dp height ends at 247, inside the card.
    val iGotItWidth = 60
    val mainContentWidth = 254
    val mainContentHeight = 260

    // Only shown while the sticky is marked as deleted
    if (isStickyDeleted.value) {
        // This handler is registered only while the card is composed, so a back press dismisses
        // the card instead of reaching the next handler. Once the state turns false, the handler
        // leaves composition and back behaves as before.
        BackHandler(true) {
            isStickyDeleted.value = false
        }

        // The outer Box takes the caller's modifier and only anchors the card to its bottom
        // center, 32dp above the bottom edge.
        Box(modifier = modifier) {
            // The shadow is applied before the background in the chain, so it is drawn beneath the
            // white rounded fill.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp)
                    .size(mainContentWidth.dp, mainContentHeight.dp)
                    .shadow(
                        elevation = shadowHeightDp.dp,
                        ambientColor = Color(0x1E000000)
                    )
                    .background(
                        Color.White,
                        RoundedCornerShape(shadowWidthDP.dp)
                    ),
            ) {
                // Close Button
                LocalResourceImageAtom(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = shadowWidthDP.dp, end = shadowWidthDP.dp)
                        .size(24.dp, 24.dp)
                        .size(12.dp, 12.dp)
                        .rippleFreeClickable(true) { isStickyDeleted.value = false },
                    R.drawable.ic_stopword_close
                )

                // Header
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 43.dp)
                ) {
                    // The avatar is inset 11dp from the top and end. Because of that inset, the
                    // warning icon aligned to the TopEnd of the same Box overlaps the avatar's
                    // corner instead of sitting beside it.
                    LocalResourceImageAtom(
                        Modifier
                            .padding(top = 11.dp, end = 11.dp)
                            .size(58.dp, 58.dp),
                        R.drawable.imv_guest_name
                    )

                    // Alert Icon
                    LocalResourceImageAtom(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(22.dp, 22.dp)
                            .size(14.dp, 14.dp),
                        R.drawable.ic_warning
                    )
                }

                // OH-SNAP label
                Text(
                    text = stringResource(id = R.string.oh_snap),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 120.dp),
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    style = AppTypography.h1,
                )

                // Delete sticky label
                Row(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 146.dp)
                ) {
                    // The icon and the text sit side by side in this Row, and the text's 4dp start
                    // padding is the only gap between them.
                    LocalResourceImageAtom(
                        Modifier.size(16.dp, 16.dp),
                        R.drawable.ic_reaction_sticky
                    )
                    Text(
                        text = stringResource(id = R.string.delete_ur_sticky),
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xB31C1C1C),
                        fontSize = 12.sp,
                        style = AppTypography.h1
                    )
                }

                // Content label
                Text(
                    text = stringResource(id = R.string.deleted_sticky_info),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 6.dp, top = 173.dp, end = 6.dp),
                    color = Color(0x661C1C1C),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    style = AppTypography.h2
                )

                // I got it button
                Button(
                    onClick = { isStickyDeleted.value = false },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 217.dp)
                        .height(30.dp)
                        .defaultMinSize(minWidth = iGotItWidth.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF1C1C1C)
                    ),
                ) {
                    Text(
                        text = stringResource(id = R.string.i_got_it),
                        color = Color(0xFFFFF5F5),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * The preview passes a fresh state set to true so the card is drawn, and its modifier gives a
 * card-sized white area with the same shadow values.
 */
@Composable
@Preview
internal fun StickyDeletedComposablePreview() {
    StickyDeletedComposable(
        Modifier
            .size(254.dp, 260.dp)
            .shadow(
                elevation = 12.dp,
                ambientColor = Color(0x1E000000)
            )
            .background(Color.White),
        mutableStateOf(true)
    )
}
