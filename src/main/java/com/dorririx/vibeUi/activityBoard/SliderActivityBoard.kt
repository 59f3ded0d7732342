/*
 * Shows a vertical zoom slider over the activity board and, when asked, plays a one-time zoom
 * demonstration as a tooltip. The slider maps zoom onto 0..1 in two halves. Minimum zoom to center
 * zoom fills 0..0.5, and center zoom to maximum zoom fills 0.5..1. scaledSliderValue reverses that
 * mapping, so a drag is sent back through state.zoom and onZoom. SliderToolTip runs beside the
 * slider: it animates the scale once after a delay and calls toolTipShown, or stops early if the
 * slider is already being touched.
 */
package com.dorririx.vibeUi.activityBoard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.vibeUi.slider.CustomSliderDefaults
import com.dorririx.vibeUi.slider.Slider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BoxScope.SliderActivityBoard(
    state: ActivityBoardState,
    scaleState: State<ZoomLevel>,
    isActivityBoardTap: Boolean,
    onZoom: (factor: Float, translationX: Float) -> Unit,
    needToShowToolTip: Boolean = false,
    toolTipShown: (() -> Unit)? = null
) {
    val interactions = remember { mutableStateListOf<Interaction>() }
    // The registry value is in seconds with a default of 3, so the default hide delay is 3000 ms.
    val sliderHideTimer = derivedStateOf {
        TimeUnit.SECONDS.toMillis(
            AndroidPlatform().featureRegistry().sliderHideTime.getInt(3).toLong()
        )
    }
    val abActive: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    val minZoom = remember {
        derivedStateOf { state.minZoomState.value }
    }
    // The derived value is a fresh MutableState each time the zoom or minimum zoom changes, so a
    // drag can write into it directly until the next zoom update replaces it.
    val sliderValue = remember {
        derivedStateOf {
            val minZoom = minZoom.value
            val maxZoom = AndroidPlatform().maxZoom()
            val zoom = state.zoomState.value
            // Example with min 1, center 2 and max 8: zoom 1.5 gives 0.5 / 1 / 2 = 0.25, and zoom
            // 5 gives 3 / 6 / 2 + 0.5 = 0.75.
            val value = if (zoom <= ZoomLevelConverter.centerZoom()) {
               (zoom - minZoom) / (ZoomLevelConverter.centerZoom() - minZoom) / 2
            } else {
                val centerZoom = ZoomLevelConverter.centerZoom()
                (zoom - centerZoom) / (maxZoom - centerZoom) / 2 + 0.5f
            }
            mutableStateOf(value)
        }
    }
    // Inverse of sliderValue: it picks the half that the slider position falls in, then
    // interpolates linearly within that half's zoom range.
    val scaledSliderValue = remember {
        derivedStateOf {
            var currentMinZoom = minZoom.value
            var maxZoom = AndroidPlatform().maxZoom()
            var value = sliderValue.value.value
            if (value <= 0.5f) {
                maxZoom = ZoomLevelConverter.centerZoom()
            } else {
                currentMinZoom = ZoomLevelConverter.centerZoom()
                value -= 0.5f
            }
            // With the same numbers, 0.25 gives 1 + 0.25 * 2 * (2 - 1) = 1.5, and 0.75 becomes
            // 0.25 and gives 2 + 0.25 * 2 * 6 = 5, which matches the forward mapping.
            currentMinZoom + value * 2 * (maxZoom - currentMinZoom)
        }
    }

    // Any change to a key restarts this effect, which shows the slider and starts the countdown
    // again. Only the last change's delay runs to completion and hides the slider.
    LaunchedEffect(state.anchor.value, state.scale.value, sliderValue.value, isActivityBoardTap) {
        abActive.value = true
        delay(sliderHideTimer.value)
        abActive.value = false
    }

    SliderToolTip(
        state = state,
        interactions = interactions,
        onZoom = onZoom,
        needToShowToolTip = needToShowToolTip,
        toolTipShown = { toolTipShown?.invoke() }
    )

    // A pending tooltip keeps the slider visible even after the hide timer has expired.
    AnimatedVisibility(
        modifier = Modifier.wrapContentSize().align(Alignment.BottomEnd),
        visible = abActive.value || needToShowToolTip,
        enter = fadeIn(tween(200)),
        exit = fadeOut(tween(200)),
    ) {
        Slider(
            modifier = Modifier
                .graphicsLayer {
                    // Rotating 270 degrees about the top-left corner turns the horizontal slider
                    // so that it runs bottom to top.
                    rotationZ = 270f
                    transformOrigin = TransformOrigin(0f, 0f)
                }
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(
                        Constraints(
                            minWidth = constraints.minHeight,
                            maxWidth = constraints.maxHeight,
                            minHeight = constraints.minWidth,
                            maxHeight = constraints.maxWidth,
                        )
                    )
                    // The reported size swaps width and height. Placing the slider at minus its
                    // width means the rotation brings it back inside these bounds.
                    layout(placeable.height, placeable.width) {
                        placeable.place(-placeable.width, 0)
                    }
                }
                .padding(start = 125.dp, end = 16.dp, bottom = 4.dp)
                .size(154.dp),
            value = sliderValue.value.value,
            onValueChange = {
                sliderValue.value.value = it
                val scaleValue = scaledSliderValue.value
                state.zoom(scale = scaleValue, onZoom)
            },
            valueRange = 0f..1f,
            onValueChangeFinished = {},
            colors = CustomSliderDefaults.colors(
                thumbColor = Color.Magenta,
                activeTrackColor = Color.Black.copy(alpha = 0.08f),
                inactiveTrackColor = Color.Black.copy(alpha = 0.4f),
            ),
            thumb = {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(width = 28.dp, height = 14.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(
                            BorderStroke(0.7.dp, Color.Black.copy(alpha = 0.4f)),
                            RoundedCornerShape(8.dp)
                        )
                )
            },
            interactions = interactions,
            track = {
                sliderLabel(
                    modifier = Modifier
                        .rotate(-90f)
                        .offset(x = 40.dp),
                    scaleState = scaleState
                )
            },
            toolTip = {
                AnimatedVisibility(
                    visible = needToShowToolTip,
                    modifier = Modifier
                        .rotate(90f)
                        .offset(x = (-40).dp)
                        .requiredSize(width = 148.dp, height = 58.dp),
                    enter = fadeIn(tween(1600)),
                    exit = fadeOut(tween(800)),
                ) {
                }
            }
        )
    }
}

@Composable
fun SliderToolTip(
    state: ActivityBoardState,
    interactions: SnapshotStateList<Interaction>,
    onZoom: (factor: Float, translationX: Float) -> Unit,
    needToShowToolTip: Boolean,
    toolTipShown: (() -> Unit)? = null
) {
    // Remembered once, starting from the scale factor at first composition. The demonstration
    // animates from that value.
    val animatable = remember { androidx.compose.animation.core.Animatable(state.scale.value.factor) }
    val timeToAnimate = 1200
    val animationSpec: TweenSpec<Float> = tween(timeToAnimate)
    val scope = rememberCoroutineScope()
    // A touch on the slider while the tooltip is pending cancels the scope, which stops any
    // running demonstration, and then marks the tooltip as shown.
    if (needToShowToolTip && interactions.isNotEmpty()) {
        scope.cancel()
        toolTipShown?.invoke()
    } else if (needToShowToolTip) {
        val delayBeforeStarting = 2600L
        // The launch goes into the remembered scope rather than the effect's own scope, so the
        // cancel above can stop it from outside.
        LaunchedEffect(true) {
            scope.launch {
                delay(delayBeforeStarting)
                // The target zoom comes from the feature registry and defaults to 1f. The
                // demonstration animates over 1200 ms, holds for one second, and then reports that
                // it is done.
                val scaleValue = AndroidPlatform().featureRegistry().toolTipZoom.getFloat(1f)
                animatable.animateTo(scaleValue, animationSpec)
                delay(1000L)
                toolTipShown?.invoke()
            }
        }
        // Reading animatable.value here subscribes this composable to the animation, so each frame
        // recomposes and applies the current animated scale through state.zoom.
        state.zoom(animatable.value, onZoom)
    }
}
