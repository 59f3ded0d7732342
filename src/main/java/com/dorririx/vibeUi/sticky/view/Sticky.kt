package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorririx.common.extentions.LottieExt
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.vibeUi.sticky.data.StickyData
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

/** The stickies' colour pairs, the two ends of each one's gradient (ARGB hex). */
private val stickyColorPairs = listOf(
    "#FFDAF9FF" to "#FFA1ECFC",
    "#FFDDB1FF" to "#FFB67EFD",
    "#FFFFB3F7" to "#FFFD7CD9",
    "#FFBFFFC2" to "#FF80F085",
    "#FFFDE879" to "#FFFFF8B6"
)

/** One of the stickies' colour pairs, picked at random. */
fun colors(): Pair<String, String> = stickyColorPairs.random()

/** A colour pair's two ends as gradient colours. */
fun gradientColors(colors: Pair<String, String>): List<Color> =
    listOf(Color(android.graphics.Color.parseColor(colors.first)), Color(android.graphics.Color.parseColor(colors.second)))

/**
 * One sticky as [style] lays it out: its background in the sticky's gradient (the style's colours where it has
 * them), its writer's name over its text. A selected sticky is outlined in the style's accent. It stands still at
 * every zoom level; an editable one would take the writer's changes, which the loader's sticky never is.
 */
@Composable
fun Sticky(
    style: StickyStyle,
    data: StickyData,
    zoomLevel: ZoomLevel,
    lottieExt: LottieExt,
    isEditable: Boolean,
    isSelected: Boolean
) {
    val colors = style.colors.ifEmpty { gradientColors(data.colors.start to data.colors.end) }
    val shape = RoundedCornerShape(8.dp)
    ConstraintLayout(style.constraintSet, modifier = Modifier.size(STICKY_SIZE.dp)) {
        Box(
            modifier = style.stickyBgModifier
                .background(Brush.verticalGradient(colors), shape)
                .then(if (isSelected) Modifier.border(2.dp, style.accentColor, shape) else Modifier)
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
                Text(
                    text = data.user.name.orEmpty(),
                    color = style.secondaryColor,
                    fontSize = 10.sp,
                    modifier = style.senderNameModifier
                )
                Text(
                    text = data.text.text,
                    color = style.primaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    modifier = style.contentModifier.padding(top = 4.dp)
                )
            }
        }
    }
}

private const val STICKY_SIZE = 120
