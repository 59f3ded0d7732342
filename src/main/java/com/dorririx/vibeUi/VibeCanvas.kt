/*
 * Lays out up to four host tiles and an optional picture panel on a padded canvas, and animates
 * tile scale, pixel offsets and name-label positions whenever the stream count, picture mode or
 * sticky-creation flag changes. VibeCanvas derives picture mode from avData, turns those three
 * inputs into animated target floats, and passes the current values to HostOneContent through
 * HostFourContent inside tile lambdas. VibesTileView shows the picture panel and tiles two to four
 * through AnimatedVisibility keyed on numOfStreams, and composes tile one last. Both functions
 * read the same h.j(pictureMode, numOfStreams, stickyCreation) value.
 */
package com.dorririx.vibeUi

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.h
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.dorririx.common.utils.DimenUtils
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo

/**
 * Optional String carried down the tree; it is null wherever no provider is set.
 */
val LocalNameInfo = staticCompositionLocalOf<String?> { null }

/**
 * Defaults to the identity function, so without a provider every Int passes through unchanged;
 * VibeCanvas reads it once and hands it to every tile and to the picture content.
 */
val LocalRecompositionRequiredInfo = staticCompositionLocalOf<(Int) -> Int> { { it } }

@Composable
fun VibeCanvas(
    hostOneContent: (@Composable () -> Unit)? = null,
    hostTwoContent: (@Composable () -> Unit)? = null,
    hostThreeContent: (@Composable () -> Unit)? = null,
    hostFourContent: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    numOfStreams: Int,
    onFollowClick: (() -> Unit)? = null,
    stickyCreation: Boolean = false,
    isFollowed: Boolean? = null,
    muteToolTip: (@Composable (Modifier) -> Unit)? = null,
    getHostInfo: (Int) -> StreamerNameInfo,
    avData: AvContainerData = AvContainerData(),
    onProfileClick: (String) -> Unit = {}
) {
    // Picture mode is on exactly when avData carries a non-null avInfo; it shrinks the tiles and
    // makes the picture panel visible.
    val isPictureMode = avData.avInfo != null
    val recompositionRequiredInfo = LocalRecompositionRequiredInfo.current

    // Scale fraction for tile one: sticky creation always gives 0.24; picture mode gives 0.24 with
    // four streams and 0.3 otherwise; without a picture, one stream fills the canvas (1f), two
    // give 0.6, and three or more give 0.49. Changes animate with the default spec.
    val sizeForOne by animateFloatAsState(
        targetValue = if (stickyCreation) 0.24f
        else {
            when (isPictureMode) {
                true -> when (numOfStreams) {
                    4 -> 0.24f
                    else -> 0.3f
                }

                false -> when (numOfStreams) {
                    1 -> 1f
                    2 -> 0.6f
                    else -> 0.49f
                }
            }
        }
    )
    // Tiles two, three and four all share this size.
    val sizeForTwo by h.j(isPictureMode, numOfStreams, stickyCreation)
    // The picture content collapses to scale 0 during sticky creation and returns to 1 otherwise.
    val avScale by animateFloatAsState(targetValue = if (stickyCreation) 0f else 1f)

    // Padding has no bottom edge, and the constraints read inside are measured after padding, so
    // every pixel offset below is relative to the padded area.
    BoxWithConstraints(
        modifier = modifier
            .padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp
            )
    ) {
        // Offsets are computed in pixels from the measured constraints.
        val streamWidth = constraints.maxWidth
        // Only the picture-mode X targets read the height; every other offset and label position
        // scales with the width.
        val streamHeight = constraints.maxHeight

        // Worked example with streamWidth 1000px: no picture and two streams give -(1000*0.5*0.4)
        // = -200; sticky with one stream gives 1000*0.5*0.76 = 380; three streams without a
        // picture leave tile one at 0 on this axis.
        val hostOneY = animateFloatAsState(
            targetValue = when {
                stickyCreation -> when (numOfStreams) {
                    1 -> streamWidth * 0.5f * 0.76f
                    // A 0.01 gap plus half of the 0.24 sticky size: with width 1000 this is -(10 +
                    // 120) = -130.
                    2, 4 -> -(streamWidth * 0.01f + streamWidth * 0.5f * 0.24f)
                    else -> 0f
                }

                !isPictureMode -> when (numOfStreams) {
                    1, 3 -> 0f
                    2 -> -(streamWidth * 0.5f * (1f - 0.6f))
                    else -> -(streamWidth * 0.5f * 0.51f)
                }

                else -> when (numOfStreams) {
                    1 -> streamWidth * 0.5f * 0.7f
                    2 -> -(streamWidth * 0.01f + streamWidth * 0.5f * 0.3f)
                    4 -> -(streamWidth * 0.01f + streamWidth * 0.5f * 0.24f)
                    else -> 0f
                }
            }
        )
        // Picture mode places the tile by height instead of width: height 800 gives 800*0.6*0.8 =
        // 384 with four streams and 800*0.6*0.75 = 360 otherwise.
        val hostOneX = animateFloatAsState(
            targetValue = when {
                stickyCreation -> -(streamWidth * 0.5f * 0.76f)
                isPictureMode -> streamHeight * 0.6f * (if (numOfStreams == 4) 0.8f else 0.75f)
                numOfStreams == 1 -> 0f
                numOfStreams == 2 -> -(streamWidth * 0.5f * (1f - 0.6f))
                else -> -(streamWidth * 0.5f * 0.51f)
            }
        )
        // Sticky with four streams, width 1000: 30 + 1000*1.5*0.24 = 390. Without a picture, one
        // or two streams give 200 and three or more give 255.
        val hostTwoY = animateFloatAsState(
            targetValue = when {
                stickyCreation -> when (numOfStreams) {
                    2 -> streamWidth * 0.01f + streamWidth * 0.5f * 0.24f
                    3 -> streamWidth * 0.02f + streamWidth * 0.24f
                    4 -> streamWidth * 0.03f + streamWidth * 1.5f * 0.24f
                    else -> 0f
                }

                !isPictureMode -> streamWidth * 0.5f *
                        (if (numOfStreams == 1 || numOfStreams == 2) (1f - 0.6f) else 0.51f)

                else -> when (numOfStreams) {
                    2 -> streamWidth * 0.01f + streamWidth * 0.5f * 0.3f
                    3 -> streamWidth * 0.02f + streamWidth * 0.3f
                    4 -> streamWidth * 0.03f + streamWidth * 1.5f * 0.24f
                    else -> 0f
                }
            }
        )
        // Without a picture this mirrors tile one's X, so with three or more streams at width 1000
        // tile one sits at -255 and tile two at +255.
        val hostTwoX = animateFloatAsState(
            targetValue = when {
                stickyCreation -> -(streamWidth * 0.5f * 0.76f)
                isPictureMode -> streamHeight * 0.6f * (if (numOfStreams == 4) 0.8f else 0.75f)
                else -> streamWidth * 0.5f *
                        (if (numOfStreams == 1 || numOfStreams == 2) (1f - 0.6f) else 0.51f)
            }
        )
        // Across the four non-picture Y and X targets with four streams at width 1000, the (X, Y)
        // pairs come out as one (-255, -255), two (+255, +255), three (+255, -255) and four (-255,
        // +255).
        val hostThreeY = animateFloatAsState(
            targetValue = when {
                stickyCreation -> when (numOfStreams) {
                    3 -> -(streamWidth * 0.02f + streamWidth * 0.24f)
                    4 -> -(streamWidth * 0.03f + streamWidth * 1.5f * 0.24f)
                    else -> 0f
                }

                !isPictureMode -> -(streamWidth * 0.5f * 0.51f)

                else -> when (numOfStreams) {
                    3 -> -(streamWidth * 0.02f + streamWidth * 0.3f)
                    4 -> -(streamWidth * 0.03f + streamWidth * 1.5f * 0.24f)
                    else -> 0f
                }
            }
        )
        val hostThreeX = animateFloatAsState(
            targetValue = when {
                stickyCreation -> -(streamWidth * 0.5f * 0.76f)
                isPictureMode -> streamHeight * 0.6f * (if (numOfStreams == 4) 0.8f else 0.75f)
                else -> streamWidth * 0.5f * 0.51f
            }
        )
        // Sticky and picture mode share the same target here, and both give 0 unless there are
        // four streams.
        val hostFourY = animateFloatAsState(
            targetValue = when {
                stickyCreation -> if (numOfStreams == 4) {
                    streamWidth * 0.01f + streamWidth * 0.5f * 0.24f
                } else 0f

                !isPictureMode -> streamWidth * 0.5f * 0.51f

                else -> if (numOfStreams == 4) {
                    streamWidth * 0.01f + streamWidth * 0.5f * 0.24f
                } else 0f
            }
        )
        val hostFourX = animateFloatAsState(
            targetValue = when {
                stickyCreation -> -(streamWidth * 0.5f * 0.76f)
                isPictureMode -> streamHeight * 0.6f * (if (numOfStreams == 4) 0.8f else 0.75f)
                else -> -(streamWidth * 0.5f * 0.51f)
            }
        )

        // Label box width and height, used below to centre each label on its anchor point by
        // subtracting half of them.
        val labelWidth = DimenUtils.dpToPx(110)
        val labelHeight = DimenUtils.dpToPx(38)

        // With three streams the label is centred across the full width (1000*0.5 minus half the
        // label width); with four, 1000*0.49*0.5 = 245 centres it under a 0.49-wide tile.
        val hostOneLabelX = animateFloatAsState(
            targetValue = when (numOfStreams) {
                1 -> 0f
                2 -> streamWidth * 0.6f - labelWidth * 0.4f
                3 -> streamWidth * 0.5f - labelWidth * 0.5f
                else -> streamWidth * 0.49f * 0.5f - labelWidth * 0.5f
            }
        )
        val hostOneLabelY = animateFloatAsState(
            targetValue = when (numOfStreams) {
                // One stream: the label is centred vertically on the bottom edge at streamWidth.
                1 -> streamWidth - labelHeight * 0.5f
                2 -> 0f
                else -> streamWidth * 0.49f - labelHeight * 0.5f
            }
        )
        val hostTwoLabelX = animateFloatAsState(
            targetValue = when (numOfStreams) {
                1 -> 0f
                2 -> streamWidth * 0.4f - labelWidth * 0.4f
                else -> streamWidth - streamWidth * 0.49f * 0.5f - labelWidth * 0.5f
            }
        )
        // The labels for tiles two to four ignore numOfStreams; they only show while their tile is
        // visible.
        val hostTwoLabelY = animateFloatAsState(
            targetValue = streamWidth - labelHeight * 0.5f
        )
        val hostThreeLabelX = animateFloatAsState(
            targetValue = streamWidth * 0.49f * 0.5f - labelWidth * 0.5f
        )
        val hostThreeLabelY = animateFloatAsState(
            targetValue = streamWidth - labelHeight * 0.5f
        )
        val hostFourLabelX = animateFloatAsState(
            targetValue = streamWidth - streamWidth * 0.49f * 0.5f - labelWidth * 0.5f
        )
        val hostFourLabelY = animateFloatAsState(
            targetValue = streamWidth * 0.49f - labelHeight * 0.5f
        )

        // The animated States are read through .value inside each tile lambda, so the reads happen
        // in the lambdas passed to VibesTileView. Tiles two to four share sizeForTwo, and only
        // tile one receives onFollowClick and isFollowed.
        VibesTileView(
            tileOne = {
                HostOneContent(
                    content = hostOneContent,
                    x = hostOneX.value,
                    y = hostOneY.value,
                    labelX = hostOneLabelX.value,
                    labelY = hostOneLabelY.value,
                    size = sizeForOne,
                    isPictureMode = isPictureMode,
                    stickyCreation = stickyCreation,
                    getHostInfo = getHostInfo,
                    onFollowClick = onFollowClick,
                    isFollowed = isFollowed,
                    recompositionRequiredInfo = recompositionRequiredInfo,
                    onProfileClick = onProfileClick
                )
            },
            tileTwo = {
                HostTwoContent(
                    content = hostTwoContent,
                    x = hostTwoX.value,
                    y = hostTwoY.value,
                    labelX = hostTwoLabelX.value,
                    labelY = hostTwoLabelY.value,
                    size = sizeForTwo,
                    isPictureMode = isPictureMode,
                    stickyCreation = stickyCreation,
                    getHostInfo = getHostInfo,
                    recompositionRequiredInfo = recompositionRequiredInfo,
                    onProfileClick = onProfileClick
                )
            },
            tileThree = {
                HostThreeContent(
                    content = hostThreeContent,
                    x = hostThreeX.value,
                    y = hostThreeY.value,
                    labelX = hostThreeLabelX.value,
                    labelY = hostThreeLabelY.value,
                    size = sizeForTwo,
                    isPictureMode = isPictureMode,
                    stickyCreation = stickyCreation,
                    getHostInfo = getHostInfo,
                    recompositionRequiredInfo = recompositionRequiredInfo,
                    onProfileClick = onProfileClick
                )
            },
            tileFour = {
                HostFourContent(
                    content = hostFourContent,
                    x = hostFourX.value,
                    y = hostFourY.value,
                    labelX = hostFourLabelX.value,
                    labelY = hostFourLabelY.value,
                    size = sizeForTwo,
                    isPictureMode = isPictureMode,
                    stickyCreation = stickyCreation,
                    getHostInfo = getHostInfo,
                    recompositionRequiredInfo = recompositionRequiredInfo,
                    onProfileClick = onProfileClick
                )
            },
            pictureContent = {
                PictureContent(
                    avData = avData,
                    scale = avScale,
                    recompositionRequiredInfo = recompositionRequiredInfo
                )
            },
            pictureMode = isPictureMode,
            numOfStreams = numOfStreams,
            constraints = constraints,
            stickyCreation = stickyCreation
        )
        // Composed after the tiles so it draws above them, aligned to the vertical centre of the
        // right edge.
        muteToolTip?.invoke(Modifier.align(Alignment.CenterEnd))
    }
}

/**
 * Composes the picture panel first, then tiles two to four, then tile one, so in the shared parent
 * each later child draws over the earlier ones. tileOne is required, while the other lambdas and
 * pictureContent may be null, in which case their AnimatedVisibility is skipped entirely.
 */
@Composable
fun VibesTileView(
    tileOne: @Composable () -> Unit,
    tileTwo: (@Composable () -> Unit)? = null,
    tileThree: (@Composable () -> Unit)? = null,
    tileFour: (@Composable () -> Unit)? = null,
    pictureContent: (@Composable () -> Unit)? = null,
    pictureMode: Boolean = false,
    numOfStreams: Int,
    constraints: Constraints,
    stickyCreation: Boolean = false,
) {
    // Drives the picture-mode transform origins for tiles two to four.
    val animation by h.j(pictureMode, numOfStreams, stickyCreation)

    // Visibility follows pictureMode alone, scaling in and out over 800ms from the default origin.
    if (pictureContent != null) {
        AnimatedVisibility(
            visible = pictureMode,
            modifier = Modifier,
            enter = scaleIn(tween(800)),
            exit = scaleOut(tween(800))
        ) {
            pictureContent()
        }
    }

    if (tileTwo != null) {
        // Tile two shows only when numOfStreams is above 1. Without a picture, the entry origin
        // (0.7, 0.7) equals 0.5 + 0.2, where 0.2 is tile two's two-stream offset of 200px on a
        // 1000px width. In picture mode, an animation value of 0.5 would give (0.75, 0.75).
        AnimatedVisibility(
            visible = numOfStreams > 1,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f),
            enter = scaleIn(
                animationSpec = tween(800),
                transformOrigin = if (pictureMode) TransformOrigin(
                    animation * 0.5f + 0.5f,
                    (1 - animation) * 0.5f + 0.5f
                )
                else TransformOrigin(0.7f, 0.7f)
            ),
            exit = scaleOut(
                animationSpec = tween(800),
                transformOrigin = if (pictureMode) TransformOrigin(
                    when (numOfStreams) {
                        2 -> animation * 0.5f + 0.5f
                        // With three streams the exit X origin is animation + 0.5; for example,
                        // 0.5 gives 1.0, the right edge of the box.
                        3 -> animation + 0.5f
                        else -> 1 - animation * 0.5f
                    },
                    (1 - animation) * 0.5f + 0.5f
                ) else when (numOfStreams) {
                    // 0.755 equals 0.5 + 0.255, where 0.255 is the 1000*0.5*0.51 offset used for
                    // three or more streams, expressed as a fraction of the width.
                    2 -> TransformOrigin(0.7f, 0.7f)
                    else -> TransformOrigin(0.755f, 0.755f)
                }
            ),
        ) {
            tileTwo()
        }
    }

    if (tileThree != null) {
        // Tile three shows only when numOfStreams is above 2. Its picture-mode exit X origin
        // depends on whether there are exactly three streams or four.
        AnimatedVisibility(
            visible = numOfStreams > 2,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f),
            enter = scaleIn(
                animationSpec = tween(800),
                transformOrigin = if (pictureMode) TransformOrigin(
                    -animation + 0.5f,
                    (1 - animation) * 0.5f + 0.5f
                )
                else TransformOrigin(0.245f, 0.755f)
            ),
            exit = scaleOut(
                animationSpec = tween(800),
                transformOrigin = if (pictureMode) TransformOrigin(
                    if (numOfStreams == 3) -animation + 0.5f else animation * 0.5f,
                    (1 - animation) * 0.5f + 0.5f
                ) else TransformOrigin(0.245f, 0.755f)
            ),
        ) {
            tileThree()
        }
    }

    if (tileFour != null) {
        // Tile four shows only with four or more streams, and its entry and exit use identical
        // origins in both modes.
        AnimatedVisibility(
            visible = numOfStreams > 3,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f),
            enter = scaleIn(
                animationSpec = tween(800),
                transformOrigin = if (pictureMode) TransformOrigin(
                    animation * 0.5f + 0.5f,
                    (1 - animation) * 0.5f + 0.5f
                )
                else TransformOrigin(0.755f, 0.245f)
            ),
            exit = scaleOut(
                animationSpec = tween(800),
                transformOrigin = if (pictureMode) TransformOrigin(
                    animation * 0.5f + 0.5f,
                    (1 - animation) * 0.5f + 0.5f
                )
                else TransformOrigin(0.755f, 0.245f)
            ),
        ) {
            tileFour()
        }
    }
    // Tile one is always composed, and it comes last so it draws above the other tiles.
    tileOne()
}
