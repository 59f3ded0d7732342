/*
 * Composes the second host's area of the canvas in the same shape as the third host's block. It
 * builds an outer box node, then a nested box holding optional caller content and driven by the
 * animated translation and size states, then a streamer-name overlay gated on stickyCreation and
 * pictureMode. All nodes and groups are opened and closed on the composer given to invoke,
 * strictly nested. What differs is the index 1 passed to recompositionRequiredInfo and
 * getHostInfo, and the dirty bits handed to the content lambda.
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
 * Keeps its inputs as read-only fields for the lifetime of the instance. dirty and dirty1 carry
 * packed flags. The *ForTwo State fields drive placement of the content and the name overlay.
 */
internal class VibeCanvasHostTwo(
    private val stickyCreation: Boolean,
    private val pictureMode: Boolean,
    private val sizeForTwo: State<Float>,
    private val animatedTranslationXForTwo: State<Float>,
    private val animatedTranslationYForTwo: State<Float>,
    private val recompositionRequiredInfo: (Int) -> Int,
    private val hostTwoContent: ((Composer, Int) -> Unit)?,
    private val dirty: Int,
    private val getHostInfo: (Int) -> StreamerNameInfo?,
    private val onProfileClick: (String) -> Unit,
    private val dirty1: Int,
    private val animateNameXForTwo: State<Float>,
    private val animateNameYForTwo: State<Float>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Runs the body unless the change flags say nothing changed and the composer allows skipping.
     * With changed = 6, 6 and 11 = 2, so the body is skipped when composer.skipping is true. With
     * changed = 3, 3 and 11 = 3, so it runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) != 2 || !composer.skipping) {
            val composerOperation = ComposerKt.a
            val baseModifier = Modifier
            val hostModifier = com.google.android.play.core.appupdate.d.g0(baseModifier, "host_2")

            // Outer box holding the second host
            composer.startReplaceableGroup(733328855)
            val alignment = androidx.compose.ui.a.a_2.b
            val measurePolicy = BoxKt.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            // Composition-local values are read here so the node is configured with the density,
            // layout direction and view configuration in scope at this point.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeFactory = ComposeUiNode.Constructor
            val materializer = LayoutKt.b(hostModifier)
            // If the composer has no Applier, execution stops with a NullPointerException before
            // any node is started.
            if (composer.applier !is Applier<*>) {
                androidx.compose.animation.core.a.G()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A fresh node is created only while the composer is inserting. Otherwise the existing
            // node at this position is reused.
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
                animatedTranslationXForTwo.value,
                animatedTranslationYForTwo.value,
                0.0f,
                null,
                false,
                65508
            )
            // Because sizeForTwo and both translation states were read through .value just above,
            // any change to them invalidates and recomposes this block.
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
            // Keyed by recompositionRequiredInfo(1). A different result on a later composition
            // makes Compose treat this as a new group, so remembered state inside the old content
            // is not reused.
            composer.startMovableGroup(926455723, recompositionRequiredInfo(1))
            if (hostTwoContent != null) {
                // Passes bits 4 to 6 of dirty (counting from 0) with the lowest bit clear. For
                // example, dirty = 48 gives 48 shr 3 = 6, and 6 and 14 = 6. When hostTwoContent is
                // null the box stays empty.
                hostTwoContent.invoke(composer, (dirty shr 3) and 14)
            }
            composer.endMovableGroup()
            // These end calls must stay in the reverse order of the matching start calls above, or
            // the composer's group nesting breaks.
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
                // getHostInfo(1) can be null and is forwarded unchanged. The flag argument keeps
                // bits 7 to 9 of dirty1 and adds 4096. For example, dirty1 = 1000 gives 1000 and
                // 896 = 896, then 896 or 4096 = 4992.
                StreamerNameKt.StreamerName(
                    androidx.compose.animation.s.p(
                        baseModifier,
                        0.0f,
                        0.0f,
                        0.0f,
                        animateNameXForTwo.value,
                        animateNameYForTwo.value,
                        0.0f,
                        null,
                        false,
                        65511
                    ),
                    null,
                    onProfileClick,
                    getHostInfo(1),
                    null,
                    composer,
                    (dirty1 and 896) or 4096,
                    18
                )
                ai.meson.ads.d.i(composer)
            }
            ai.meson.ads.d.i(composer)
        } else {
            // On skip, the nodes from the previous composition stay as they are, and none of the
            // State values are read.
            composer.skipToGroupEnd()
        }
    }
}
