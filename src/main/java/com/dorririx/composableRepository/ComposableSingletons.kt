/*
 * Stores the composable lambdas used by engagement, image and session composables as fields of
 * nested objects, so call sites reuse one instance instead of making a new lambda each time. The
 * engagement lambda passes the two content lambdas stored beside it to its buttons, while the
 * image and session lambdas stand alone.
 */
package com.dorririx.composableRepository

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.t
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Holds composable lambdas in fields so that each one is allocated only once.
 */
@Suppress("ktlint:standard:class-naming")
object ComposableSingletons {

    @Suppress("ktlint:standard:property-naming")
    object EngagementEventComposableKt {
        val `vibesTextLambda`: @Composable RowScope.() -> Unit = {
            Text("Vibes")
        }

        val `buttonLambda`: @Composable RowScope.() -> Unit = {
        }

        /**
         * Each addExternalParam call runs during composition, before the button that follows it is
         * emitted, so both params are on the scope before any click calls trackEngagement; each
         * recomposition calls addExternalParam again.
         */
        val `trackEngagementLambda`: @Composable EngagementScope.() -> Unit = {
            this.addExternalParam("vibe_id-1", "xwnndnwdnw")
            TextButton(
                onClick = { this.trackEngagement() },
                content = vibesTextLambda,
            )
            this.addExternalParam("vibe_id-2", "xwnnd")
            Button(
                onClick = { this.trackEngagement() },
                content = buttonLambda,
            )
        }
    }

    @Suppress("ktlint:standard:property-naming")
    object ImageUtilKt {
        val `imageLoadingPlaceholderLambda`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
            Box {
                // Draws a 32 dp spinner centered in the Box while the image is in the Loading
                // state.
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    color = t.e,
                )
            }
        }
    }

    @Suppress("ktlint:standard:property-naming")
    object SessionEventComposableKt {
        /**
         * Runs with a SessionEvent receiver, so state reads that event's property inside two
         * nested Boxes.
         */
        val `trackSessionLambda`: @Composable SessionEvent.() -> Unit = {
            Box {
                Box {
                    state
                }
            }
        }
    }
}
