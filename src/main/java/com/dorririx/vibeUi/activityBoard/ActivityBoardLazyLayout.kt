package com.dorririx.vibeUi.activityBoard

import android.content.Context
import androidx.activity.r
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.y
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.a0
import androidx.compose.ui.layout.k0
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.g

val itemSpringSpec = androidx.compose.animation.core.q(0.0f, 0.25f, 0.75f)

@Composable
fun ActivityBoardLazyLayout(
    modifier: Modifier = Modifier,
    state: ActivityBoardState,
    content: ActivityBoardLazyScope.() -> Unit,
) {
    val context: Context = LocalContext.current

    val latestContent = androidx.collection.j.F(content)

    val scope: VibesLazyListScopeImpl = remember { VibesLazyListScopeImpl() }
    // Remembered once; content is read through latestContent instead of being captured, so the
    // provider keeps one instance.
    val provider: ActivityItemProvider =
        remember { ActivityItemProvider(
            androidx.collection.j.k { latestContent.value(scope); scope.items })
        }

    val offsetXDp = androidx.collection.j.k { -r.g(context, 44) }
    val offsetYDp = androidx.collection.j.k { -r.g(context, 44) }
    val boardCenterAbsoluteOffset = androidx.collection.j.k(
        remember(state) {
            {
                val origin = state.offsetState.value.offset
                val width = state.width
                val height = state.height
                origin.f(
                    androidx.compose.animation.core.j.e(
                        width * 0.5f,
                        height * 0.5f
                    )
                ).h(state.scaleState.value.value).g(
                    androidx.compose.animation.core.j.e(
                        width * 0.5f,
                        height * 0.5f
                    )
                )
            }
        }
    )

    // Read here so that changes re-key the measure policy below.
    val offsetX: Int = offsetXDp.value.toInt()
    val offsetY: Int = offsetYDp.value.toInt()
    val centerAbsoluteOffset: androidx.compose.ui.geometry.c = boardCenterAbsoluteOffset.value

    // Rebuilt when state, provider, offsets or center change; scaleFactor is read inside, so a
    // scale change alone does not rebuild it.
    val measurePolicy: androidx.compose.foundation.lazy.layout.f.(androidx.compose.ui.unit.a) -> a0 =
        androidx.compose.runtime.remember(
            state, provider, offsetX, offsetY,
            centerAbsoluteOffset
        ) {
            { constraints ->
                val boardDimensions: ActivityBoardDimensions = state.boundaries
                val scaleFactor: Float = state.scaleState.value.value
                val centerX: Float = centerAbsoluteOffset.d
                val centerY: Float = centerAbsoluteOffset.e

                // Only items whose transformed position lies inside the board boundaries are measured.
                val indicesVisiblePostTransform = provider.items.value
                    .mapIndexedNotNull { index, indexedListItem ->
                        val listItem = indexedListItem.item
                        val interaction = listItem.interaction
                        // Items lacking an interaction or either offset are never measured or
                        // placed.
                        if (interaction == null) return@mapIndexedNotNull null
                        val interactionX = interaction.offsetX
                        if (interactionX == null) return@mapIndexedNotNull null
                        // Worked example: interactionX 10, offsetX -20, scaleFactor 2 and centerX
                        // 300 give x = (10 - 20) * 2 + 300 = 280.
                        val x = (interactionX + offsetX) * scaleFactor + centerX
                        val interactionY = interaction.offsetY
                        if (interactionY == null) return@mapIndexedNotNull null
                        val y = (interactionY + offsetY) * scaleFactor + centerY
                        // toInt truncates toward zero, and both ends of each range are inclusive,
                        // so an item exactly on the boundary still counts as visible.
                        val isVisible: Boolean = x.toInt() in boardDimensions.left..boardDimensions.right
                                && y.toInt() in boardDimensions.top..boardDimensions.bottom
                        return@mapIndexedNotNull if (isVisible) index else null
                    }

                val placeables = indicesVisiblePostTransform.map {
                    it to measure(it, androidx.compose.animation.core.j.d())
                }.toMap()

                I0(constraints.h,
                    constraints.g) {
                    // Items are looked up again by index, and getOrNull skips any index no longer
                    // in the list.
                    placeables.forEach { (index, placeable) ->
                        val listItem = provider.items.value
                            .getOrNull(index)?.item
                        val interaction = listItem?.interaction
                        if (interaction == null) return@forEach
                        val interactionX = interaction.offsetX ?: return@forEach
                        val interactionY = interaction.offsetY ?: return@forEach
                        placeable.forEach {
                            // Placement uses the raw offset without scaleFactor or center, unlike
                            // the visibility test above.
                            k0.a.h(
                                this,
                                it,
                                interactionX.toInt() + offsetX,
                                interactionY.toInt() + offsetY
                            ) {
                                // A missing alpha places the item fully transparent; times(1f)
                                // leaves the value unchanged.
                                alpha = interaction.alpha?.times(1f) ?: 0f
                            }
                        }
                    }
                }
            }
        }

    val offsetXAnim = androidx.compose.animation.core.b.c(
        (state.offsetState.value.offset.d).toInt(),
        androidx.compose.animation.core.h.I(
            (state.offsetState.value).target,
            0,
            itemSpringSpec
        )
    )
    val offsetYAnim = androidx.compose.animation.core.b.c(
        (state.offsetState.value.offset.e).toInt(),
        androidx.compose.animation.core.h.I(
            (state.offsetState.value).target,
            0,
            itemSpringSpec
        )
    )
    val scaleAnim = androidx.compose.animation.core.b.b(
        (state.scaleState.value).value,
        androidx.compose.animation.core.h.I(
            (state.scaleState.value).target,
            0,
            itemSpringSpec
        )
    )

    val scaledModifier = y.T(modifier, scaleAnim.value.toFloat())
    // The lambda reads the animation values when invoked, so it stays current without being
    // recreated.
    val animatedOffset: androidx.compose.ui.unit.b.() -> g = remember(offsetXAnim, offsetYAnim) {
        { com.google.android.play.core.appupdate.d.d(offsetXAnim.value, offsetYAnim.value) }
    }

    LazyLayout(
        itemProvider = provider,
        modifier = androidx.compose.animation.core.n0.z(scaledModifier, animatedOffset),
        prefetchState = null,
        measurePolicy = measurePolicy
    )
}
