/*
 * Keeps five shared composable lambdas for the sticky views: four draw a drawable resource through
 * localResourceImageAtom and one shows ReactionTooltip. Four take an AnimatedVisibilityScope
 * receiver, so they fit as content of an AnimatedVisibility block. None holds state, so reusing
 * one instance is harmless.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.vibeUi.DrawableResources
import com.dorririx.vibeUi.StringResources
import com.dorririx.vibeUi.tooltip.ReactionTooltip

object `ComposableSingletons$StickyComposableKt` {

    @JvmField
    val gifDeleteIconLambda: @Composable () -> Unit = {
        localResourceImageAtom(
            resource = DrawableResources.ic_sticky_gif_delete
        )
    }


    /**
     * Draws only the image and leaves the animated visibility scope it receives unused.
     */
    @JvmField
    val zingReactedIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        localResourceImageAtom(
            resource = DrawableResources.ic_count_zing_reacted
        )
    }

    /**
     * A bare Modifier adds no size or layout changes. The content description is read from
     * resources during composition, so it follows the current locale.
     */
    @JvmField
    val mineBelowFourBadgeLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        localResourceImageAtom(
            modifier = Modifier,
            resource = DrawableResources.ic_sticky_mine_below_four,
            contentDescription = stringResource(StringResources.mine_sticky_badge),
        )
    }


    /**
     * Matches the badge above except for the drawable; both use the same content description
     * string.
     */
    @JvmField
    val mineAboveThreeBadgeLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        localResourceImageAtom(
            modifier = Modifier,
            resource = DrawableResources.ic_sticky_mine_above_three,
            contentDescription = stringResource(StringResources.mine_sticky_badge),
        )
    }


    @JvmField
    val reactionToolTipLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        ReactionTooltip()
    }
}
