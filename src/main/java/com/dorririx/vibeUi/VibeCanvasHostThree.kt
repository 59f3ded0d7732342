/*
 * Builds the third host's area of the canvas as a two-argument composable function object. It
 * emits an outer box node, then a nested box that hosts optional caller content and whose
 * placement follows animated State values, then a streamer-name overlay. Every step runs on the
 * one Composer passed in, opening groups and nodes that must be closed in reverse order before
 * invoke returns. Reading the State fields here ties recomposition of this block to their changes.
 */
package com.dorririx.vibeUi

import ai.meson.core.y0
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo
import kotlin.jvm.internal.Lambda

/**
 * Captures all inputs as immutable fields, so a new instance is needed to change any of them.
 * dirty and dirty1 are packed flag ints, and only bit slices of them are forwarded. getHostInfo
 * and recompositionRequiredInfo are both asked about index 2.
 */
internal class VibeCanvasHostThree(
    private val stickyCreation: Boolean,
    private val pictureMode: Boolean,
    private val sizeForTwo: State<Float>,
    private val animatedTranslationXForThree: State<Float>,
    private val animatedTranslationYForThree: State<Float>,
    private val recompositionRequiredInfo: (Int) -> Int,
    private val hostThreeContent: ((Composer, Int) -> Unit)?,
    private val dirty: Int,
    private val getHostInfo: (Int) -> StreamerNameInfo?,
    private val onProfileClick: (String) -> Unit,
    private val dirty1: Int,
    private val animateNameXForThree: State<Float>,
    private val animateNameYForThree: State<Float>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Does the work unless the caller reports nothing changed and the composer may skip. With
     * changed = 2, 2 and 11 = 2, so when skipping is true the else branch keeps the previous
     * output. With changed = 0, 0 and 11 = 0, which differs from 2, so the body always runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) != 2 || !composer.skipping) {
            val composerOperation = ComposerKt.a
            val baseModifier = Modifier
            val hostModifier = com.google.android.play.core.appupdate.d.g0(baseModifier, "host_3")

            // Outer box holding the third host
            composer.startReplaceableGroup(733328855)
            val alignment = androidx.compose.ui.a.a_2.b
            val measurePolicy = BoxKt.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            // Reads the current density, layout direction and view configuration from composition
            // locals, so the created or reused node gets the values in effect at this point.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeFactory = ComposeUiNode.Constructor
            val materializer = LayoutKt.b(hostModifier)
            // Without an Applier this branch ends in a NullPointerException, so no node is
            // started.
            if (composer.applier !is Applier<*>) {
                androidx.compose.animation.core.a.G()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a node is created from the ComposeUiNode constructor. On
            // recomposition the node already in the tree is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.b(composer, measurePolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.SetDensity
            Updater.b(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.SetLayoutDirection
            Updater.b(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.SetViewConfiguration
            y0.i(
                0,
                materializer,
                ai.meson.ads.c.b(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -2137368960
            )
            val boxScope = androidx.compose.foundation.layout.h.a_4

            // Scaled and translated box for the host content
            val contentModifier = androidx.compose.animation.s.p(
                androidx.compose.animation.core.j.x(SizeKt.i(baseModifier, 1.0f), 1.0f, false),
                sizeForTwo.value,
                sizeForTwo.value,
                0.0f,
                animatedTranslationXForThree.value,
                animatedTranslationYForThree.value,
                0.0f,
                null,
                false,
                65508
            )
            // The .value reads of sizeForTwo and the two translation states just above happen
            // during composition, so a change to any of them recomposes this block. sizeForTwo
            // fills two argument slots.
            composer.startReplaceableGroup(733328855)
            val contentMeasurePolicy = BoxKt.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val contentDensity = composer.consume(LocalDensity)
            val contentLayoutDirection = composer.consume(LocalLayoutDirection)
            val contentViewConfiguration = composer.consume(LocalViewConfiguration)
            val contentMaterializer = LayoutKt.b(contentModifier)
            if (composer.applier !is Applier<*>) {
                androidx.compose.animation.core.a.G()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            y0.i(
                0,
                contentMaterializer,
                androidx.compose.foundation.layout.z.b(
                    composer, composer, contentMeasurePolicy, setMeasurePolicy, composer, contentDensity, setDensity,
                    composer, contentLayoutDirection, setLayoutDirection, composer, contentViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585,
                -2137368960
            )
            // The movable group is keyed by recompositionRequiredInfo(2). When that result changes
            // between compositions, Compose treats the group as a different one and does not carry
            // over remembered state from the old content.
            composer.startMovableGroup(926457399, recompositionRequiredInfo(2))
            if (hostThreeContent != null) {
                // Forwards bits 7 to 9 of dirty (counting from 0), shifted into place with the
                // lowest bit cleared. For example, dirty = 384 gives 384 shr 6 = 6, and 6 and 14 =
                // 6. A null hostThreeContent leaves the content box empty but still laid out.
                hostThreeContent.invoke(composer, (dirty shr 6) and 14)
            }
            composer.endMovableGroup()
            // The order of these end calls must mirror the start calls above. Moving or dropping
            // one leaves the composer's groups unbalanced.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Streamer name overlay, hidden while creating a sticky or in picture mode
            if (!stickyCreation && !pictureMode) {
                val nameBoxModifier = boxScope.g(
                    androidx.compose.animation.core.j.x(SizeKt.i(baseModifier, 1.0f), 1.0f, false),
                    androidx.compose.ui.a.a_2.c
                )
                composer.startReplaceableGroup(733328855)
                val nameMeasurePolicy = BoxKt.c(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val nameDensity = composer.consume(LocalDensity)
                val nameLayoutDirection = composer.consume(LocalLayoutDirection)
                val nameViewConfiguration = composer.consume(LocalViewConfiguration)
                val nameMaterializer = LayoutKt.b(nameBoxModifier)
                if (composer.applier !is Applier<*>) {
                    androidx.compose.animation.core.a.G()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                y0.i(
                    0,
                    nameMaterializer,
                    androidx.compose.foundation.layout.z.b(
                        composer, composer, nameMeasurePolicy, setMeasurePolicy, composer, nameDensity, setDensity,
                        composer, nameLayoutDirection, setLayoutDirection, composer, nameViewConfiguration,
                        setViewConfiguration, composer
                    ),
                    composer,
                    2058660585,
                    -2137368960
                )
                // getHostInfo(2) may return null, and that value is passed straight to
                // StreamerName. The flags keep bits 7 to 9 of dirty1 and add 4096. For example,
                // dirty1 = 300 gives 300 and 896 = 256, then 256 or 4096 = 4352.
                StreamerNameKt.StreamerName(
                    androidx.compose.animation.s.p(
                        baseModifier,
                        0.0f,
                        0.0f,
                        0.0f,
                        animateNameXForThree.value,
                        animateNameYForThree.value,
                        0.0f,
                        null,
                        false,
                        65511
                    ),
                    null,
                    onProfileClick,
                    getHostInfo(2),
                    null,
                    composer,
                    (dirty1 and 896) or 4096,
                    18
                )
                ai.meson.ads.d.i(composer)
            }
            ai.meson.ads.d.i(composer)
        } else {
            // Skipping leaves the previously emitted nodes in place, and no State value is read on
            // this path.
            composer.skipToGroupEnd()
        }
    }
}
