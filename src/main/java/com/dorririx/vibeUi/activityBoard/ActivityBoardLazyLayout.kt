/*
 * Lays out activity board items at their stored positions, and measures only the items whose
 * transformed position falls inside the board's boundaries. Content goes through an item provider
 * built once per composition. The measure policy maps each item's offset through the pixel shift,
 * the zoom and the board center to decide visibility. It then places the item at its untransformed
 * position plus the shift. The whole layout is scaled and moved by values animated toward the
 * state's zoom and offset, so placement stays in board-local coordinates.
 */
package com.dorririx.vibeUi.activityBoard

import android.content.Context
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * The easing curve shared by the offset and zoom tweens below.
 */
val itemSpringSpec = CubicBezierEasing(0.0f, 0.25f, 0.75f, 1.0f)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActivityBoardLazyLayout(
    modifier: Modifier = Modifier,
    state: ActivityBoardState,
    content: ActivityBoardLazyScope.() -> Unit,
) {
    val context: Context = LocalContext.current

    // Wrapping the content lambda lets the provider, which is remembered once, still read the
    // newest lambda on every recomposition.
    val latestContent = rememberUpdatedState(content)

    val scope: VibesLazyListScopeImpl = remember { VibesLazyListScopeImpl() }
    val provider: ActivityItemProvider =
        remember { ActivityItemProvider(derivedStateOf(ActivityBoardItemProviderRememberState(scope, latestContent))) }

    // The constant is multiplied by the display density and later truncated to Int, giving a pixel
    // shift added to every item's position.
    val offsetXDp = derivedStateOf { -44 * context.resources.displayMetrics.density }
    val offsetYDp = derivedStateOf { -44 * context.resources.displayMetrics.density }
    val boardCenterAbsoluteOffset = derivedStateOf(
        remember(state) {
            {
                // The center comes from (origin - halfSize) * zoom + halfSize. With origin (0,0),
                // size 400x800 and zoom 2: (-200,-400) * 2 + (200,400) = (-200,-400).
                val origin = state.offsetState.value.offset
                val width = state.width
                val height = state.height
                origin.minus(
                    Offset(
                        width * 0.5f,
                        height * 0.5f
                    )
                ).times(state.scaleState.value.zoom).plus(
                    Offset(
                        width * 0.5f,
                        height * 0.5f
                    )
                )
            }
        }
    )

    val offsetX: Int = offsetXDp.value.toInt()
    val offsetY: Int = offsetYDp.value.toInt()
    val centerAbsoluteOffset: Offset = boardCenterAbsoluteOffset.value

    // Keys make a new measure lambda whenever the shift or the board center changes, so visibility
    // is computed again.
    val measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult =
        remember(
            state, provider, offsetX, offsetY,
            centerAbsoluteOffset
        ) {
            { constraints ->
                val boardDimensions: ActivityBoardDimensions = state.boundaries
                val scaleFactor: Float = state.scaleState.value.zoom
                val centerX: Float = centerAbsoluteOffset.x
                val centerY: Float = centerAbsoluteOffset.y

                // Only items whose transformed position lies inside the board boundaries are measured.
                val indicesVisiblePostTransform = provider.items.value
                    .mapIndexedNotNull { index, indexedListItem ->
                        val listItem = indexedListItem.item
                        val interaction = listItem.interaction
                        // Items without an interaction or without either coordinate are never
                        // measured or placed.
                        if (interaction == null) return@mapIndexedNotNull null
                        val interactionX = interaction.offsetX
                        if (interactionX == null) return@mapIndexedNotNull null
                        // For example, interactionX 100, offsetX -88, zoom 1.5 and centerX 300
                        // give (100 - 88) * 1.5 + 300 = 318, which is then checked against
                        // left..right.
                        val x = (interactionX + offsetX) * scaleFactor + centerX
                        val interactionY = interaction.offsetY
                        if (interactionY == null) return@mapIndexedNotNull null
                        val y = (interactionY + offsetY) * scaleFactor + centerY
                        // Truncation to Int happens before the inclusive range check, so a
                        // fractional position just past an edge can still count as visible.
                        val isVisible: Boolean = x.toInt() in boardDimensions.left..boardDimensions.right
                                && y.toInt() in boardDimensions.top..boardDimensions.bottom
                        return@mapIndexedNotNull if (isVisible) index else null
                    }

                val placeables = indicesVisiblePostTransform.map {
                    // Empty Constraints leave items unbounded, so each one takes its own preferred
                    // size.
                    it to measure(it, Constraints())
                }.toMap()

                layout(constraints.maxWidth,
                    constraints.maxHeight) {
                    placeables.forEach { (index, placeable) ->
                        val listItem = provider.items.value
                            .getOrNull(index)?.item
                        val interaction = listItem?.interaction
                        if (interaction == null) return@forEach
                        // The position is read again at placement, and items that lost a
                        // coordinate since measuring are skipped.
                        val interactionX = interaction.offsetX ?: return@forEach
                        val interactionY = interaction.offsetY ?: return@forEach
                        placeable.forEach {
                            // Placement uses the untransformed offset plus the shift; zoom and pan
                            // come from the scale and offset modifiers.
                            it.placeWithLayer(
                                interactionX.toInt() + offsetX,
                                interactionY.toInt() + offsetY
                            ) {
                                // A null alpha makes the item fully transparent instead of opaque.
                                alpha = interaction.alpha?.times(1f) ?: 0f
                            }
                        }
                    }
                }
            }
        }

    // Each animation moves toward the current state value, with the state's tweenSpec as duration
    // and no delay. The offsets are truncated to whole pixels.
    val offsetXAnim = animateIntAsState(
        (state.offsetState.value.offset.x).toInt(),
        tween(
            (state.offsetState.value).tweenSpec,
            0,
            itemSpringSpec
        )
    )
    val offsetYAnim = animateIntAsState(
        (state.offsetState.value.offset.y).toInt(),
        tween(
            (state.offsetState.value).tweenSpec,
            0,
            itemSpringSpec
        )
    )
    val scaleAnim = animateFloatAsState(
        (state.scaleState.value).zoom,
        tween(
            (state.scaleState.value).tweenSpec,
            0,
            itemSpringSpec
        )
    )

    val scaledModifier = modifier.scale(scaleAnim.value.toFloat())
    // The lambda form reads the animated values in the layout phase, so offset changes need not
    // trigger recomposition.
    val animatedOffset: Density.() -> IntOffset = remember(offsetXAnim, offsetYAnim) {
        { IntOffset(offsetXAnim.value, offsetYAnim.value) }
    }

    LazyLayout(
        itemProvider = provider,
        modifier = scaledModifier.offset(animatedOffset),
        prefetchState = null,
        measurePolicy = measurePolicy
    )
}
