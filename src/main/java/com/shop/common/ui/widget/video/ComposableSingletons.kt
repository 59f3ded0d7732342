/*
 * Keeps one shared composable lambda that draws a 36 dp white play icon with no content
 * description. It is created once when the object initializes, so every caller reuses the same
 * instance.
 */
package com.shop.common.ui.widget.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.shop.common.ui.widget.DrawableIcons

/**
 * The object holds no mutable state, only the read-only vals below.
 */
object ComposableSingletons {
    /**
     * Refers to the object itself, giving an explicit handle to the same singleton.
     */
    val instance: ComposableSingletons = this

    // Play icon content used inside the video card's AnimatedVisibility block
    val videoPlayIcon: ComposableLambda =
        composableLambdaInstance(
            -1441689814,
            false,
            @Composable { _: AnimatedVisibilityScope ->
                Icon(
                    painter = painterResource(DrawableIcons.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = Color.White
                )
            }
        )
}
