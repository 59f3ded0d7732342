/*
 * Draws the first host's content in a full-size box, as a square as wide as the box that is scaled
 * and shifted by animated states. Unless stickyCreation or pictureMode is set, it overlays the
 * host's name in a second square aligned to the top center. Both squares read only index 0 from
 * recompositionRequiredInfo and getHostInfo. The State values are read during composition, so
 * every change to an animated value recomposes this content.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.google.android.play.core.appupdate.d
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo

@Composable
internal fun VibeCanvasHostContent(
    stickyCreation: Boolean,
    pictureMode: Boolean,
    sizeForOne: State<Float>,
    animatedTranslationXForOne: State<Float>,
    animatedTranslationYForOne: State<Float>,
    recompositionRequiredInfo: (Int) -> Int,
    hostOneContent: (@Composable () -> Unit)?,
    getHostInfo: (Int) -> StreamerNameInfo,
    onFollowClick: (() -> Unit)?,
    onProfileClick: (String) -> Unit,
    isFollowed: Boolean?,
    animateNameXForOne: State<Float>,
    animateNameYForOne: State<Float>
) {
    Box(modifier = d.g0(Modifier.fillMaxSize(), "host_1")) {
        // The first host is scaled and moved by the animated values.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .graphicsLayer(
                    scaleX = sizeForOne.value,
                    scaleY = sizeForOne.value,
                    translationX = animatedTranslationXForOne.value,
                    translationY = animatedTranslationYForOne.value
                )
        ) {
            // A changed key recreates the host content.
            key(recompositionRequiredInfo(0)) {
                // When the content is null, the square stays empty but still takes its scaled
                // space.
                hostOneContent?.invoke()
            }
        }
        // Both flags must be false for the name to show, and either one being true hides it.
        if (!stickyCreation && !pictureMode) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .align(Alignment.TopCenter)
            ) {
                // Only translation is applied here, so the name follows the name offsets but is
                // never scaled by sizeForOne.
                val nameModifier = Modifier.graphicsLayer(
                    translationX = animateNameXForOne.value,
                    translationY = animateNameYForOne.value
                )
                val hostInfo = getHostInfo(0)
                // The remembered wrapper is reused until a different onFollowClick arrives, and it
                // gives StreamerName a non-null action even when onFollowClick is null.
                StreamerName(
                    nameModifier,
                    remember(onFollowClick) { FollowClickAction(onFollowClick) },
                    onProfileClick,
                    hostInfo,
                    isFollowed
                )
            }
        }
    }
}
