package com.dorririx.vibeUi.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorririx.composableRepository.TextStyles
import com.dorririx.lib_vibe_common_api.AndroidPlatform

/**
 * Shows a text bubble with an arrow drawn below it near its right edge. The text is read from the
 * feature registry on every recomposition.
 */
@Composable
fun ReactionTooltip(modifier: Modifier = Modifier) {
    // Falls back to the built-in text when the registry has none
    val toolTipText = AndroidPlatform().featureRegistry().reactionTooltipConfig.text ?: "Double tap \nto Zing!"
    Column(modifier = modifier) {
        // The clip comes before the background so the corners are rounded, and the padding comes
        // last so it sits inside the fill.
        Text(
            text = toolTipText,
            color = Color.White,
            style = TextStyles.typography.normal_14_sp,
            modifier = Modifier.clip(RoundedCornerShape(4.dp))
                .background(color = Color(0xFF4E4E4E).copy(alpha = 0.9f)).padding(horizontal = 8.dp, vertical = 4.dp))
        // 0xE6 is 230/255 ≈ 0.9 alpha, matching the bubble's 0.9f fill. The 180° rotation flips
        // the arrow shape, and the 8 dp end padding keeps it in from the corner.
        Box(modifier = Modifier.align(Alignment.End).padding(end = 8.dp).size(10.dp).rotate(180f)
            .clip(TooltipArrowShape()).background(color = Color(0xE64E4E4E)))
    }
}
