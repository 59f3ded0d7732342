/*
 * Builds a screen header: a 24dp back icon pinned to the top-left of a Box, and over it a centered
 * column with a bold title and, when there is one, a fainter, smaller description. The Box stacks
 * both children in the same area, so the column's horizontal padding is what keeps the centered
 * text off the icon.
 */
package glance.ui.sdk.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import glance.ui.sdk.DrawableRes

/**
 * The title is always shown, and an empty description hides its line. backClicked defaults to a
 * no-op, so a caller that leaves it out gets an icon that accepts taps but does nothing.
 */
@Composable
fun TopSectionLayout(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    backClicked: () -> Unit = {},
) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The Column's 32dp horizontal padding is larger than this 24dp icon, so centered text
        // cannot run over it.
        Icon(
            painter = painterResource(id = DrawableRes.ic_baseline_arrow_back_16),
            contentDescription = "Back",
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(24.dp)
                .clickable {
                    backClicked()
                },
            tint = GlanceWidgetColors.backButtonColor()
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = GlanceWidgetColors.menuScreenTitle(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                ),
            )
            // An empty description drops both the spacer and the second Text, so no 8dp gap is
            // left under the title.
            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.size(8.dp))
                // Uses the title color at half opacity and a smaller, regular weight to set it
                // apart from the title.
                Text(
                    text = description,
                    style = TextStyle(
                        color = GlanceWidgetColors.menuScreenTitle().copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
