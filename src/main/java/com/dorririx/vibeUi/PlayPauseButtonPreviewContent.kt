/*
 * Composes a column holding two PlayPauseButton instances, each with no modifier and an empty
 * click handler. Its measure policy and three composition-local values are written into a layout
 * node, which is either created from a factory or reused. Afterwards the instance registers a copy
 * of itself that carries its flags, so the same content can be invoked again.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

internal class PlayPauseButtonPreviewContent(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer, force: Int
    ) {
        // Bit 1 is always set, so a changed value of 0 yields dirty 1 and 6 becomes 7.
        val dirty = changed or 1
        val composerImpl: ComposerImpl = composer.h(-1845364537)
        if ((dirty == 0) && composerImpl.i()) {
            composerImpl.C()
        } else {
            composerImpl.u(-483455358)
            val measurePolicy = ColumnKt.a(
                Arrangement.d,
                Alignment.n,
                composerImpl
            )
            composerImpl.u(-1323940314)
            val density =
                composerImpl.J(CompositionLocalsKt.e)
            val layoutDirection =
                composerImpl.J(CompositionLocalsKt.k)
            val viewConfiguration =
                composerImpl.J(CompositionLocalsKt.o)
            val factory = ComposeUiNode.b
            val materializer = LayoutKt.b(Modifier)
            // If composerImpl.b is not an Applier, the content ends here by throwing
            // NullPointerException after calling G().
            if (composerImpl.b !is Applier<*>) {
                androidx.compose.animation.core.a.G()
                throw NullPointerException()
            }
            composerImpl.z()
            // When composerImpl.M is true, a node is built from ComposeUiNode.b; otherwise m()
            // runs instead.
            if (composerImpl.M) {
                composerImpl.B(factory)
            } else {
                composerImpl.m()
            }
            composerImpl.y = false
            // The measure policy and the next two values read above are stored on the node. The
            // third value goes through the helper call below, together with the modifier
            // materializer.
            Updater.b(composerImpl, measurePolicy, ComposeUiNode.f)
            Updater.b(composerImpl, density, ComposeUiNode.e)
            Updater.b(composerImpl, layoutDirection, ComposeUiNode.g)
            ai.meson.ads.b.i(0, materializer, ai.meson.ads.d.b(
                composerImpl, viewConfiguration, ComposeUiNode.h, composerImpl
            ), composerImpl, 2058660585, -1163856341)
            // The isPlaying true button is emitted before the false one, so it sits first in the
            // column.
            PlayPauseButton(
                432, 1, composerImpl, null, {}, isPlaying = true
            )
            PlayPauseButton(
                432, 1, composerImpl, null, {}, isPlaying = false
            )
            ai.meson.ads.c.i(composerImpl, false, false, true, false)
            composerImpl.S(false)
        }
        // Lets the composition restart this content with the same flags
        composerImpl.V()?.d = PlayPauseButtonPreviewContent(dirty)
    }
}
