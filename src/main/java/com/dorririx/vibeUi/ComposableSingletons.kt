/*
 * Holds prebuilt composable lambdas, grouped by screen area: creator widgets, a score-card toggle,
 * vibe-card and header pieces, and five filled canvas boxes. Each lambda is created once, when its
 * nested object is first used, and then reused. Every body first tests its change flags and
 * composer.skipping, and either emits content or jumps to the end of its group. Several lambdas
 * feed fixed sample text, a count string or no-op click handlers into composables outside this
 * file. VibeHeaderSwitchLambda passes VibeHeaderViewsLambda on as its content.
 * ScoreCardDefaultLambda is the only one that keeps its own remembered state.
 */
package com.dorririx.vibeUi

import ai.meson.core.y0
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import androidx.compose.foundation.y
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import com.dorririx.composableRepository.AppTextStyles

/**
 * Each nested object initializes its vals top to bottom the first time that object is accessed, so
 * a val may refer only to vals declared above it in the same object.
 */
object ComposableSingletons {

    object CreatorWidgetsComposableKt {

        /**
         * Emits CreatorWidgets with null as its first argument and 0 and 1 as the trailing
         * integers.
         */
        val CreatorWidgetsLambda: ComposableLambdaImpl =
            h0.h(-1317131360, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    CreatorWidgets(null, composer, 0, 1)
                } else composer.skipToGroupEnd()
            }, false)
    }


    object ScoreCardComposableKt {

        /**
         * Draws a tappable toggle: a background filling the size constraints, with one of two
         * colors chosen by a remembered Boolean, and a 22-unit knob aligned to one side or the
         * other by the same Boolean; the suppression covers the casts to MutableState and to the
         * click function.
         */
        @Suppress("UNCHECKED_CAST")
        val ScoreCardDefaultLambda: ComposableLambdaImpl =
            h0.h(943771549, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    // remembered on/off state of the switch
                    composer.startReplaceableGroup(-492369756)
                    // The slot holds Composer.Empty only on the first composition, so the false
                    // starting value is stored once and the same object comes back on every later
                    // recomposition.
                    var state = composer.rememberedValue()
                    if (state === Composer.Empty) {
                        state = androidx.collection.j.z(false)
                        composer.updateRememberedValue(state)
                    }
                    composer.endReplaceableGroup()
                    // Both the color and the knob alignment below read this one state object, so
                    // they always agree.
                    val switchOn = state as MutableState<Boolean>
                    // Chooses the on color from the graphics constant; the off color is the fixed
                    // long value passed to y.e.
                    val color = if (switchOn.value) androidx.compose.ui.graphics.t.e
                    else y.e(4294785895L)
                    val background = com.google.android.play.core.appupdate.d.q(SizeKt.h(Modifier), color)
                    // click handler, recreated only when the state object changes
                    composer.startReplaceableGroup(1157296644)
                    // The click handler is rebuilt only when composer.changed reports a different
                    // state object or the slot is still empty; otherwise the stored lambda is
                    // reused.
                    val switchChanged = composer.changed(switchOn)
                    var onClick = composer.rememberedValue()
                    if (switchChanged || onClick === Composer.Empty) {
                        // Flips the stored Boolean, so the next composition picks the other color
                        // and the other knob alignment.
                        onClick = { switchOn.value = !switchOn.value }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // The click handling is applied on top of the background modifier, so the
                    // whole colored area takes the tap.
                    val modifier = ClickableKt.d(background, false, onClick as () -> Unit, 7)
                    // outer box layout node
                    composer.startReplaceableGroup(733328855)
                    // The measure policy for the outer box is taken with the composer and is
                    // passed on below together with ComposeUiNode.Companion.f.
                    val measurePolicy = BoxKt.c(androidx.compose.ui.a.a_2.b, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // Density, layout direction and view configuration are read from composition
                    // locals on each pass and handed to the node below.
                    val density = composer.consume(CompositionLocalsKt.e)
                    val layoutDirection = composer.consume(CompositionLocalsKt.k)
                    val viewConfiguration = composer.consume(CompositionLocalsKt.o)
                    val factory = ComposeUiNode.Companion.b
                    val skippableUpdate = LayoutKt.b(modifier)
                    if (composer.applier !is androidx.compose.runtime.c) {
                        androidx.compose.animation.core.a.G()
                    }
                    composer.startReusableNode()
                    // A new node is created from the factory only while the composer is inserting;
                    // on later passes the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.b(composer, density, ComposeUiNode.Companion.e)
                    Updater.b(composer, layoutDirection, ComposeUiNode.Companion.g)
                    y0.i(
                        0,
                        skippableUpdate,
                        ai.meson.ads.c.b(composer, viewConfiguration, ComposeUiNode.Companion.h, composer),
                        composer,
                        2058660585,
                        -2137368960
                    )
                    val boxScope = androidx.compose.foundation.layout.h.a_4
                    // The same 22f is passed to both SizeKt calls, and the knob's alignment is
                    // a_2.e when the switch is on and a_2.g when it is off.
                    val knobSize = 22f
                    // knob sits at one side or the other depending on the state
                    val knobModifier = boxScope.g(
                        com.google.android.play.core.appupdate.d.l0(
                            SizeKt.s(SizeKt.k(Modifier, knobSize), knobSize),
                            1f
                        ),
                        if (switchOn.value) androidx.compose.ui.a.a_2.e
                        else androidx.compose.ui.a.a_2.g
                    )
                    // The knob is an inner box, so it is placed by the outer box's measure policy
                    // and sits over the colored background.
                    BoxKt.a(
                        com.google.android.play.core.appupdate.d.p(
                            knobModifier,
                            androidx.compose.ui.graphics.t.g,
                            androidx.compose.foundation.shape.h.b(10)
                        ),
                        composer,
                        0
                    )
                    // These four group ends and the endNode must stay matched with the group and
                    // node starts made above, including the keys handed to y0.i; adding or
                    // removing one side alone leaves the composer's groups unbalanced.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Emits ScoreCardComposable with no change flags, under the same skip test as the other
         * zero-parameter lambdas.
         */
        val ScoreCardSecondLambda: ComposableLambdaImpl =
            h0.h(-118904583, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    ScoreCardComposable(composer, 0)
                } else composer.skipToGroupEnd()
            }, false)
    }

    object VibeCardKt {

        /**
         * Emits nothing when it runs; only the skip test and its group remain.
         */
        val VibeCardEmptyLambda: ComposableLambdaImpl =
            h0.h(-1168438513, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    Unit
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Gives TitleAndSubTitle the row scope together with two fixed sample strings.
         */
        val VibeCardHeaderLambda: ComposableLambdaImpl =
            h0.h(-855728314, { scope: RowScope, composer: Composer, changed: Int ->
                var dirty = changed
                // When the caller leaves the scope's three bits at 0, the composer is asked
                // directly: 4 marks the scope as changed and 2 marks it as the same.
                if ((dirty and 0b1110) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                // Example: changed = 16 with an unchanged scope gives dirty = 18, and 18 and
                // 0b1011011 is 18, so the lambda skips if composer.skipping; changed = 0 gives
                // dirty = 2, which is not 18, so the body runs.
                if ((dirty and 0b1011011) != 0b10010 || !composer.skipping) {
                    ComposerKt.a
                    // The scope's change bits from dirty are forwarded unchanged, and a fixed
                    // 0xd80 is ORed in for the other arguments.
                    TitleAndSubTitle(
                        scope,
                        null,
                        "Show Name Char Limit 20",
                        "Trend Name Char limit 24",
                        composer,
                        (dirty and 0b1110) or 0xd80,
                        1
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Shows VibeCardComposables.DefaultVibeCard with no change flags.
         */
        val VibeCardDemoLambda: ComposableLambdaImpl =
            h0.h(1912911999, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    VibeCardComposables.DefaultVibeCard(composer, 0)
                } else composer.skipToGroupEnd()
            }, false)
    }

    object VibeHeaderKt {

        /**
         * This mask never consults the scope: changed = 16 gives 16 and the lambda skips while
         * skipping, while changed = 17 gives 17 and the text is drawn.
         */
        val VibeHeaderGoLiveLambda: ComposableLambdaImpl =
            h0.h(947480899, { scope: RowScope, composer: Composer, changed: Int ->
                if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
                    ComposerKt.a
                    // Draws the go_live string resource in the fixed graphics color t.g, using
                    // AppTextStyles.buttonText.style; the remaining arguments are left at zero or
                    // null.
                    TextKt.c(
                        androidx.compose.animation.core.a.P(R.string.go_live, composer),
                        Modifier,
                        androidx.compose.ui.graphics.t.g,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        AppTextStyles.buttonText.style,
                        composer,
                        432,
                        0,
                        32760
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Emits HeaderBackIcon with 0 and 3 as its integers and null for both trailing arguments.
         */
        val VibeHeaderDefaultLambda: ComposableLambdaImpl =
            h0.h(205736028, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    HeaderBackIcon(0, 3, composer, null, null)
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Uses the same flag handling as VibeCardHeaderLambda, but with a title much longer than
         * the header's other sample strings.
         */
        val VibeHeaderLongTextLambda: ComposableLambdaImpl =
            h0.h(1978853459, { scope: RowScope, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0b1110) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((dirty and 0b1011011) != 0b10010 || !composer.skipping) {
                    ComposerKt.a
                    TitleAndSubTitle(
                        scope,
                        null,
                        "Tile is unbelievably long and tiring to read it. Tile is unbelievably long and tiring to read it.",
                        "Trend Name Char limit 24",
                        composer,
                        (dirty and 0b1110) or 0xd80,
                        1
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Receives a Modifier instead of a scope and forwards that modifier's change bits to
         * LiveCountLayout, together with the fixed count "12.5k".
         */
        val VibeHeaderViewsLambda: ComposableLambdaImpl =
            h0.h(157490967, { modifier: Modifier, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0b1110) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0b1011011) != 0b10010 || !composer.skipping) {
                    ComposerKt.a
                    LiveCountLayout(
                        modifier,
                        "12.5k",
                        composer,
                        (dirty and 0b1110) or 0x30,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Passes VibeHeaderViewsLambda in as content, which is why that val must stay declared
         * above this one: after a reorder it would still be null when this initializer runs.
         */
        val VibeHeaderSwitchLambda: ComposableLambdaImpl =
            h0.h(-1752838758, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    LiveCountAndTextLayout(
                        true,
                        com.google.android.play.core.appupdate.d.p0(Modifier, 0.0f, 0.0f, 12f, 0.0f, 11),
                        VibeHeaderViewsLambda,
                        composer,
                        438,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Emits HeaderIconButton on a 32-unit modifier, passed through the l0 call with 4f, and
         * with an empty trailing lambda, so it draws but has no action of its own.
         */
        val VibeHeaderButtonLambda: ComposableLambdaImpl =
            h0.h(2101828978, { modifier: Modifier, composer: Composer, changed: Int ->
                if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
                    ComposerKt.a
                    HeaderIconButton(
                        54,
                        0,
                        composer,
                        com.google.android.play.core.appupdate.d.l0(SizeKt.p(Modifier, 32f), 4f)
                    ) { }
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Emits CreatorHeader with null first and the same two sample strings that the vibe-card
         * header uses.
         */
        val VibeHeaderNamesLambda: ComposableLambdaImpl =
            h0.h(-1913737190, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    CreatorHeader(
                        null,
                        "Show Name Char Limit 20",
                        "Trend Name Char limit 24",
                        composer,
                        432,
                        1
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * HeaderGoLiveButton receives an empty handler, so pressing it changes nothing.
         */
        val VibeHeaderEmptyLambda: ComposableLambdaImpl =
            h0.h(1571742649, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    HeaderGoLiveButton({ }, composer, 6)
                } else composer.skipToGroupEnd()
            }, false)
    }


    /**
     * Holds one empty canvas lambda and five lambdas that each draw a single box filling the size
     * constraints, passed through the l0 call with 25f and given a fixed color.
     */
    object VibeCanvasKt {

        /**
         * Emits nothing when it runs; only the skip test and its group remain.
         */
        val CanvasEmptyLambda: ComposableLambdaImpl =
            h0.h(-433548039, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    Unit
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Uses color t.j_2, the same color as the third, fourth and fifth boxes.
         */
        val CanvasFirstBoxLambda: ComposableLambdaImpl =
            h0.h(-663227226, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    BoxKt.a(
                        com.google.android.play.core.appupdate.d.q(
                            com.google.android.play.core.appupdate.d.l0(SizeKt.h(Modifier), 25f),
                            androidx.compose.ui.graphics.t.j_2
                        ),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Uses t.k, making this the only one of the five boxes with a different color.
         */
        val CanvasSecondBoxLambda: ComposableLambdaImpl =
            h0.h(-1522273518, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    BoxKt.a(
                        com.google.android.play.core.appupdate.d.q(
                            com.google.android.play.core.appupdate.d.l0(SizeKt.h(Modifier), 25f),
                            androidx.compose.ui.graphics.t.k
                        ),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Uses the same modifier chain and the same t.j_2 color as the first box.
         */
        val CanvasThirdBoxLambda: ComposableLambdaImpl =
            h0.h(-738894543, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    BoxKt.a(
                        com.google.android.play.core.appupdate.d.q(
                            com.google.android.play.core.appupdate.d.l0(SizeKt.h(Modifier), 25f),
                            androidx.compose.ui.graphics.t.j_2
                        ),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Uses the same modifier chain and the same t.j_2 color as the first box.
         */
        val CanvasFourthBoxLambda: ComposableLambdaImpl =
            h0.h(44484432, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    BoxKt.a(
                        com.google.android.play.core.appupdate.d.q(
                            com.google.android.play.core.appupdate.d.l0(SizeKt.h(Modifier), 25f),
                            androidx.compose.ui.graphics.t.j_2
                        ),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)

        /**
         * Uses the same modifier chain and the same t.j_2 color as the first box.
         */
        val CanvasFifthBoxLambda: ComposableLambdaImpl =
            h0.h(827863407, { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    ComposerKt.a
                    BoxKt.a(
                        com.google.android.play.core.appupdate.d.q(
                            com.google.android.play.core.appupdate.d.l0(SizeKt.h(Modifier), 25f),
                            androidx.compose.ui.graphics.t.j_2
                        ),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
            }, false)
    }
}
