/*
 * Supplies two pieces for the explore cards. The first is a brush that draws a linear gradient
 * through the centre of any size it paints, at a given angle. The second is the continue-watching
 * card's overlay, which stacks the stream title and creator name in white at the bottom.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.text.font.FontWeight
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.explore.compose.atoms.TextAtom
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import kotlin.math.cos
import kotlin.math.sin

/** A linear gradient across the whole area at [angleInDegrees] (0 = left to right, counter-clockwise). */
class AngledLinearGradient(
    private val colors: List<Color>,
    private val stops: List<Float>?,
    private val tileMode: TileMode,
    private val angleInDegrees: Float,
) : ShaderBrush() {
    /**
     * The gradient runs between two points mirrored about the centre, and y is negated because
     * screen y grows downward. For 200x100 at 90 degrees, half is (0, -50), so the gradient goes
     * from (100, 100) at the bottom to (100, 0) at the top.
     */
    override fun createShader(size: Size): Shader {
        val radians = Math.toRadians(angleInDegrees.toDouble())
        val half = Offset((size.width / 2 * cos(radians)).toFloat(), (-size.height / 2 * sin(radians)).toFloat())
        val center = Offset(size.width / 2, size.height / 2)
        return LinearGradientShader(center - half, center + half, colors, stops, tileMode)
    }
}

/** The overlay of a card of the continue-watching ("local") section: the stream's title and creator. */
@Composable
fun ContinueWatchingCardComposable(pageConfig: LiveStreamInfo?) {
    // Bottom arrangement pins both lines to the card's lower edge; a null pageConfig shows two
    // empty lines rather than failing.
    Column(Modifier.fillMaxSize().padding(ComposeConstants.contentPadding), verticalArrangement = Arrangement.Bottom) {
        TextAtom(pageConfig?.title.orEmpty(), ComposeConstants.titleTextSize, Color.White, FontWeight.Bold)
        TextAtom(pageConfig?.userName.orEmpty(), ComposeConstants.ctaTextSize, Color.White, FontWeight.Normal)
    }
}
