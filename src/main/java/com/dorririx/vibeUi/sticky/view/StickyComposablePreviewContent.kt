/*
 * Draws a preview of a single sticky by building a fixed sample StickyItem and calling
 * StickyComposable inside a column set up through impl, the value returned by composer.h. Column
 * setup reads three composition locals, branches on impl.M, then hands the values on through
 * Updater.b and related calls before the sticky is drawn. After either branch, a new instance
 * carrying the adjusted flags is stored on the result of impl.V().
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.dorririx.common.extentions.LottieExt
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser
import com.dorririx.lib_vibe_common_api.abstraction.interactions.ReactionCount
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyColor
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

internal class StickyComposablePreviewContent(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Forces the lowest bit on, so changed 0 gives 1 and changed 6 gives 7.
        val updatedChanged = changed or 0x1
        val impl = composer.h(-1404870761)
        if (updatedChanged == 0 && impl.i()) {
            impl.C()
        } else {
            val composerOperation = ComposerKt.a

            // Sample data only: the user and text are fixed strings, and first takes the current
            // time, so that value changes on every run.
            val user = InteractionUser(true, "id", "", "Name")
            val stickyText = StickyText(" ", "gif", "message Text1")
            val color = Color.e
            // The item is marked non-owner and upcoming, with 0 screen and 1 historical reactions,
            // and both background colors come from the same color value.
            val stickyItem = StickyItem(
                isOwner = false,
                user = user,
                first = System.currentTimeMillis(),
                text = stickyText,
                reactionCount = ReactionCount(
                    reactionScreenCount = 0,
                    reactionHistoricalCount = 1
                ),
                stickyColor = StickyColor(
                    backgroundColor = toHexString(color),
                    backgroundDarkColor = toHexString(color)
                ),
                isUpcomingFeature = true
            )

            // The color used for the item also goes into this modifier, so the column and the
            // sticky share one value.
            val modifier = com.google.android.play.core.appupdate.d.q(SizeKt.h(Modifier), color)
            val verticalArrangement = Arrangement.f
            val horizontalAlignment = Alignment.Companion.o
            impl.u(-483455358)
            val measurePolicy = ColumnKt.a(
                verticalArrangement,
                horizontalAlignment,
                impl
            )
            // These three composition-local reads happen before the node branch, and their values
            // are passed on in the calls after it.
            impl.u(-1323940314)
            val density = impl.J(CompositionLocalsKt.e)

            val layoutDirection = impl.J(CompositionLocalsKt.k)

            val viewConfiguration = impl.J(CompositionLocalsKt.o)

            val nodeFactory = ComposeUiNode.Companion.b

            val materializedModifier = LayoutKt.b(modifier)

            if (impl.b !is Applier<*>) {
                androidx.compose.animation.core.a.G()
            }
            impl.z()
            if (impl.M) {
                impl.B(nodeFactory)
            } else {
                impl.m()
            }

            impl.y = false
            // Each value is paired with its own ComposeUiNode.Companion entry: the measure policy
            // with f, density with e and layout direction with g.
            Updater.b(impl, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(impl, density, ComposeUiNode.Companion.e)
            Updater.b(impl, layoutDirection, ComposeUiNode.Companion.g)
            // The materialized modifier and the view configuration, paired with entry h, are
            // handed on here together with two fixed integer keys.
            ai.meson.ads.b.i(
                0,
                materializedModifier,
                ai.meson.ads.d.b(impl, viewConfiguration, ComposeUiNode.Companion.h, impl),
                impl,
                2058660585,
                -1163856341
            )
            val columnScope = ColumnScopeInstance

            // Renders the sample with StickyStyleOne at ZoomLevel.LEVEL_FOUR, a new LottieExt and
            // the two no-op objects, with null or false in the remaining slots, then impl and
            // fixed flag integers.
            StickyComposable(
                StickyStyle.StickyStyleOne,
                stickyItem,
                ZoomLevel.LEVEL_FOUR,
                LottieExt(),
                null,
                StickyPreviewNoOpClickFirst,
                StickyPreviewNoOpClickSecond,
                false,
                null,
                false,
                false,
                impl,
                14356870,
                0,
                1808
            )
            ai.meson.ads.c.i(impl, false, false, true, false)
            impl.S(false)
        }
        // This runs on both branches, and nothing is stored when impl.V() returns null.
        impl.V()?.d = StickyComposablePreviewContent(updatedChanged)
    }
}
