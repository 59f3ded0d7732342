/*
 * SliderLabel draws a 68 by 32 dp pill-shaped, 70% opaque white badge and fills it with one, two
 * or three small tilted purple squares chosen from the ZoomLevel in the given State. Because
 * scaleState.value is read during composition, the badge recomposes whenever that state changes.
 * The three previews are BoxScope extensions so they can align to the badge's centre; each fills
 * the badge, insets itself by its own padding, and pins its squares to edges or corners of that
 * inset area.
 */
package com.dorririx.vibeUi.activityBoard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dorririx.lib_vibe_common_api.ZoomLevel

@Composable
fun SliderLabel(modifier: Modifier = Modifier, scaleState: State<ZoomLevel>) {
    Box(
        modifier
            .size(
                width = 68.dp,
                height = 32.dp
            )
            .shadow(2.dp, RoundedCornerShape(100.dp))
            .background(Color.White.copy(alpha = 0.7f), RoundedCornerShape(100.dp))
        , Alignment.TopStart
    ) {
        // Holds the ZoomLevel itself rather than a count.
        val numberOfDashes = scaleState.value
        // Higher zoom levels show fewer, larger stickies
        when(numberOfDashes) {
            ZoomLevel.LEVEL_FOUR, ZoomLevel.LEVEL_FIVE, ZoomLevel.LEVEL_SIX -> {
                OneStickyPreview()
            }
            ZoomLevel.LEVEL_TWO, ZoomLevel.LEVEL_THREE -> {
                TwoStickyPreview()
            }
            else -> {
                // Any ZoomLevel not named in the two branches above ends up here and gets three
                // squares.
                ThreeStickyPreview()
            }
        }
    }
}

@Composable
fun BoxScope.OneStickyPreview() {
    // The padding leaves an inner area of 68−40 = 28 dp by 32−8 = 24 dp, so the centred 22 dp
    // square has a little room for its tilt.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 4.dp), Alignment.TopStart
    ) {
        // rotate sits before background, so only the drawn colour tilts and the 22 dp layout size
        // stays the same.
        Box(modifier = Modifier
            .align(Alignment.Center)
            .size(22.dp)
            .rotate(-4f)
            .background(Color(0xFF6036DB))
        )
    }
}

@Composable
fun BoxScope.TwoStickyPreview() {
    // The inner area is 68−28 = 40 dp by 32−12 = 20 dp. Two 16 dp squares, plus 2 dp and 1 dp of
    // edge padding, take up 35 dp of that width.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .padding(horizontal = 14.dp, vertical = 6.dp), Alignment.TopStart
    ) {
        Box(modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = 2.dp)
            .size(16.dp)
            .rotate(-4f)
            .background(Color(0xFF6036DB))
        )
        // It tilts the opposite way from the left square, so the pair fans outward.
        Box(modifier = Modifier
            .align(Alignment.CenterEnd)
            .padding(end = 1.dp)
            .size(16.dp)
            .rotate(4f)
            .background(Color(0xFF6036DB))
        )
    }
}

@Composable
fun BoxScope.ThreeStickyPreview() {
    // The inner area is 68−42 = 26 dp by 32−6 = 26 dp, which is square. The three 10 dp squares
    // sit at the top corners and the bottom centre, forming a triangle.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .padding(horizontal = 21.dp, vertical = 3.dp), Alignment.TopStart
    ) {
        Box(modifier = Modifier
            .align(Alignment.TopStart)
            .padding(top = 2.dp)
            .size(10.dp)
            .rotate(-8f)
            .background(Color(0xFF6036DB))
        )
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(end = 1.dp)
            .size(10.dp)
            .rotate(8f)
            .background(Color(0xFF6036DB))
        )
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 2.dp)
            .size(10.dp)
            .rotate(4f)
            .background(Color(0xFF6036DB))
        )
    }
}
