/*
 * Shows a nudge that asks the user to pick one or more subcategories as toggleable chips and then
 * reports the choice through a callback. SubCatNudgeView reads the title, subtitle, subCat labels
 * and two CTA labels from the event's nudge meta. Each subCat label becomes a Chip whose selected
 * flag is held in a remembered snapshot state list, so tapping a chip recomposes both that chip
 * and the primary button's enabled state. The primary CTA reports code 2 with the selected labels,
 * and the secondary CTA reports code 3 with an empty list.
 */
package glance.ui.sdk.bubbles.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.view.compose.ctaButtonColor

/**
 * Pill-shaped button used for each subcategory. An icon value of -1 means no icon. By default a
 * selected chip has an accent background with black content, and an unselected chip has the chip
 * background with accent content.
 */
@Composable
internal fun Chip(
    icon: Int = -1,
    text: String,
    isEnable: Boolean = true,
    isSelected: Boolean = false,
    selectedColors: ButtonColors = ButtonDefaults.buttonColors(
        accentColor,
        Color.Black,
        disabledBackgroundColor,
        disabledContentColor
    ),
    unSelectedColors: ButtonColors = ButtonDefaults.buttonColors(
        chipBackgroundColor,
        accentColor,
        disabledBackgroundColor,
        disabledContentColor
    ),
    onClick: () -> Unit = {},
) {
    // The elevation arguments are default 4dp, pressed 8dp and disabled 0dp. Which colour set is
    // used depends only on isSelected.
    Button(
        onClick = onClick,
        shape = buttonShape,
        enabled = isEnable,
        elevation = ButtonDefaults.elevation(4.dp, 8.dp, 0.dp),
        colors = if (isSelected) selectedColors else unSelectedColors,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The -1 sentinel skips both the image and its spacer. The tint follows the selection
            // so the icon matches the text colour: black on the selected accent fill, accent
            // otherwise.
            if (icon != -1) {
                // Text Icon
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "Gender Type",
                    colorFilter = ColorFilter.tint(if (isSelected) Color.Black else accentColor),
                )
                Spacer(
                    modifier = Modifier.size(5.dp),
                )
            }
            Text(
                text = text,
                style = chipTextStyle
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubCatNudgeView(
    event: NudgeEvent?,
    ctaClicked: (Int, List<String>?) -> Unit = { i: Int, strings: List<String>? -> },
) {
    NudgeSurface {
        // Pairs of (label, selected), all starting unselected. With no remember keys, this list is
        // built only on first composition, so a later event with different subCat values does not
        // rebuild it. It is null when event, nudgeItem, nudgeMeta or subCat is null; in that case
        // no chips are drawn and the primary button stays disabled.
        val list =
            remember { event?.nudgeItem?.nudgeMeta?.subCat?.map { it to false }?.toMutableStateList() }

        // Root column
        Column(
            modifier = Modifier
                .background(darkColor, RectangleShape)
                .padding(ctaPadding)
            , horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // orEmpty turns a null title into an empty string, so the title shows only when it is
            // present and non-empty, capped at two lines.
            if (event?.nudgeItem?.nudgeMeta?.title.orEmpty().isNotEmpty()) {
                Text(
                    text = event?.nudgeItem?.nudgeMeta?.title ?: "",
                    style = titleTextStyle.copy(fontSize = 18.sp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // The 8dp gap is added only together with the subtitle, so a missing subtitle leaves
            // no stray space.
            if(event?.nudgeItem?.nudgeMeta?.subTitle.orEmpty().isNotEmpty()){
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = event?.nudgeItem?.nudgeMeta?.subTitle ?: "",
                    textAlign = TextAlign.Center,
                    style = subtitleTextStyle
                )
            }

            // List For Chips
            FlowRow(
                modifier = Modifier
                    .background(darkColor, RectangleShape)
                    .padding(horizontal = 4.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Toggling writes a new pair at the same index, and that state-list write triggers
                // recomposition. Example: ("Sports", false) becomes ("Sports", true), and a second
                // tap flips it back. Because the update is by index, duplicate labels toggle
                // independently.
                list?.forEachIndexed { index, pair ->
                    Chip(
                        text = pair.first,
                        isSelected = list[index].second ,
                        onClick = {
                            list[index] = pair.first to !pair.second
                        }
                    )
                    // A 12dp spacer follows every chip, including the last one, and also sets the
                    // vertical gap when chips wrap to a new line.
                    Spacer(modifier = Modifier.size(12.dp))
                }

            }

            // Enabled only when at least one pair is selected, because find returns null
            // otherwise, which falls back to false. The callback gets the selected labels in list
            // order. For example, with subCat [A, B, C] and A and C selected, the result is (2,
            // [A, C]).
            if (event?.nudgeItem?.nudgeMeta?.cta1.orEmpty().isNotEmpty()) {
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    onClick = {
                        ctaClicked.invoke(2, list?.filter { it.second }?.map { it.first })
                    },
                    enabled = list?.find { it.second }?.second ?: false,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        ctaButtonColor,
                        accentColor,
                        disabledBackgroundColor,
                        disabledContentColor
                    ),
                    border = null,
                    contentPadding = PaddingValues(12.dp),
                    content = {
                        Text(
                            modifier = Modifier,
                            text = event?.nudgeItem?.nudgeMeta?.cta1 ?: "",
                            style = primaryButtonTextStyle
                        )
                    })
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Shown only when cta2 is non-empty. It reports code 3 with an empty list whatever the
            // chip selection is.
            if ((event?.nudgeItem?.nudgeMeta?.cta2 ?: "").isNotEmpty()) {
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    shape = buttonShape,
                    colors = ButtonDefaults.outlinedButtonColors(
                        Color.White,
                        Color.DarkGray,
                    ),
                    onClick = {
                        ctaClicked.invoke(3, listOf())
                    },
                    content = {
                        Text(
                            modifier = Modifier,
                            text = event?.nudgeItem?.nudgeMeta?.cta2 ?: "",
                            style = secondaryButtonTextStyle
                        )
                    }
                )
            }
        }
    }
}
