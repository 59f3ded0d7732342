/*
 * Builds the root layout of a VibeFragment's session screen: a box with status-bar padding and a
 * ContentSizeLambda callback. Inside that box, every piece of screen-wide UI state is made once
 * and then reused. This covers sticky creation, share, profile, AV and GIF sheet visibility, the
 * sticky to send, GIF URL, recent sticky id, deletion flag, event data and screen size. Each value
 * is read back from the composer and created only when the stored slot is the empty marker. All
 * holders are then handed to one SessionContentLambda, wrapped in a TrackSessionEvent for
 * Vibes_session_start, which reads and writes them to drive the screen.
 */
package com.dorririx.vibeUi.presentation

import ai.meson.core.y0

import androidx.compose.animation.core.j
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.`WindowInsetsPadding_androidKt$statusBarsPadding$$inlined$windowInsetsPadding$1`
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Updater
import androidx.compose.runtime.c
import androidx.compose.runtime.d as Composer
import androidx.compose.runtime.i0
import androidx.compose.runtime.l1
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.a
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.h1
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.b
import androidx.compose.ui.unit.i

import com.dorririx.composableRepository.TrackSessionEvent
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.vibeUi.events.StickyCreationEventData

internal class SessionStartLambda(
    private val fragment: VibeFragment
) : Function2<Composer, Int, Unit> {
    /**
     * Builds the layout and state only when the change flags and composer.i() allow it; otherwise
     * it calls composer.C().
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Worked cases: changed = 0 masks to 0, which is not 0b0010, so the body runs. changed =
        // 0b0010 matches, so the body runs only when composer.i() is false.
        if (changed and 0b1011 != 0b0010 || !composer.i()) {
            // The base modifier applies status-bars window-insets padding to ui.d.b0_2 and then
            // passes it through SizeKt.h.
            val statusBarsModifier = SizeKt.h(ComposedModifierKt.a(androidx.compose.ui.d.b0_2, InspectableValueKt.a,
                `WindowInsetsPadding_androidKt$statusBarsPadding$$inlined$windowInsetsPadding$1`()))
            // ContentSizeLambda receives the fragment, so the box's size feeds back into
            // fragment-side values.
            val boxModifier = j.g0(com.google.android.play.core.appupdate.d.q(statusBarsModifier,
                androidx.compose.ui.graphics.t.g), ContentSizeLambda(fragment))
            // Inlined Box layout node
            composer.u(733328855)
            // The measure policy is built from alignment a.a_2.b with false as its second
            // argument.
            val measurePolicy = BoxKt.c(a.a_2.b, false, composer)
            composer.u(-1323940314)
            // These three values are read before the node is emitted and are written into it by
            // the Updater calls below.
            val density = composer.J(CompositionLocalsKt.e) as b
            val layoutDirection = composer.J(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.J(CompositionLocalsKt.o) as h1
            val nodeFactory = ComposeUiNode.Companion.b
            val skippableUpdate = LayoutKt.b(boxModifier)
            if (composer.j() !is c) {
                androidx.compose.animation.core.a.G()
            }
            composer.z()
            // Depending on composer.f(), either a new node is created from nodeFactory or
            // composer.m() is called instead.
            if (composer.f()) {
                composer.B(nodeFactory)
            } else {
                composer.m()
            }
            composer.A()
            // Each value is written under its own ComposeUiNode.Companion key: measure policy,
            // density, layout direction, then view configuration inside the call below.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, density, ComposeUiNode.Companion.e)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.g)
            y0.i(0, skippableUpdate, ai.meson.ads.c.b(composer, viewConfiguration, ComposeUiNode.Companion.h, composer),
                composer, 2058660585, -2137368960)
            // This scope is later passed to SessionContentLambda, which uses it to place
            // StickyDeletedComposable inside this box.
            val boxScope = h.a_4

            composer.u(-492369756)
            // Pattern used for every holder below: a holder is created only when the stored value
            // is the empty marker, then stored with composer.n. Later passes get the same holder
            // back, so its value survives.
            var rememberedStickyCreationVisible = composer.v()
            val empty = Composer.a.b
            if (rememberedStickyCreationVisible === empty) {
                rememberedStickyCreationVisible = androidx.collection.j.z(false)
                composer.n(rememberedStickyCreationVisible)
            }
            composer.H()
            // The stored value is untyped and must be cast to the holder type SessionContentLambda
            // expects.
            val isStickyCreationVisible = rememberedStickyCreationVisible as i0<Boolean>

            composer.u(-492369756)
            var rememberedShareVisible = composer.v()
            if (rememberedShareVisible === empty) {
                rememberedShareVisible = androidx.collection.j.z(false)
                composer.n(rememberedShareVisible)
            }
            composer.H()
            val isShareVisible = rememberedShareVisible as i0<Boolean>

            composer.u(-492369756)
            var rememberedProfileVisible = composer.v()
            if (rememberedProfileVisible === empty) {
                rememberedProfileVisible = androidx.collection.j.z(false)
                composer.n(rememberedProfileVisible)
            }
            composer.H()
            val profileVisibleState = rememberedProfileVisible as i0<Boolean>
            // Profile visibility is taken as a Boolean now, so SessionContentLambda gets this
            // pass's value, while writes go through setProfileVisible.
            val isProfileVisible = profileVisibleState.w()
            val setProfileVisible = profileVisibleState.e()

            composer.u(-492369756)
            var rememberedStickyToSend = composer.v()
            if (rememberedStickyToSend === empty) {
                // The pending sticky, GIF URL, recent sticky id and event data all start as null;
                // every visibility flag starts false.
                rememberedStickyToSend = androidx.collection.j.z(null)
                composer.n(rememberedStickyToSend)
            }
            composer.H()
            val stickyToSend = rememberedStickyToSend as i0<InteractionEvent?>

            composer.u(-492369756)
            var rememberedGifUrl = composer.v()
            if (rememberedGifUrl === empty) {
                rememberedGifUrl = androidx.collection.j.z(null)
                composer.n(rememberedGifUrl)
            }
            composer.H()
            val gifUrl = rememberedGifUrl as i0<String?>

            composer.u(-492369756)
            var rememberedGifBottomSheetVisible = composer.v()
            if (rememberedGifBottomSheetVisible === empty) {
                rememberedGifBottomSheetVisible = androidx.collection.j.z(false)
                composer.n(rememberedGifBottomSheetVisible)
            }
            composer.H()
            val isGifBottomSheetVisible = rememberedGifBottomSheetVisible as i0<Boolean>

            composer.u(-492369756)
            var rememberedRecentStickyId = composer.v()
            if (rememberedRecentStickyId === empty) {
                rememberedRecentStickyId = androidx.collection.j.z(null)
                composer.n(rememberedRecentStickyId)
            }
            composer.H()
            val recentlyCreatedStickyId = rememberedRecentStickyId as i0<String?>

            // Unlike screenSize below, this value is built on every pass without the v()/n()
            // caching, and it reads the fragment through KeyboardHeightLambda.
            val keyboardHeight = androidx.collection.j.k(KeyboardHeightLambda(fragment))

            composer.u(-492369756)
            var rememberedScreenSize = composer.v()
            if (rememberedScreenSize === empty) {
                // Created only on the first pass, so later passes keep the holder wrapping the
                // fragment's size through ScreenSizeLambda.
                rememberedScreenSize = androidx.collection.j.k(ScreenSizeLambda(fragment))
                composer.n(rememberedScreenSize)
            }
            composer.H()
            val screenSize = rememberedScreenSize as l1<i0<i>>

            composer.u(-492369756)
            var rememberedStickyDeleted = composer.v()
            if (rememberedStickyDeleted === empty) {
                rememberedStickyDeleted = androidx.collection.j.z(false)
                composer.n(rememberedStickyDeleted)
            }
            composer.H()
            val isStickyDeleted = rememberedStickyDeleted as i0<Boolean>

            composer.u(-492369756)
            var rememberedAvVisible = composer.v()
            if (rememberedAvVisible === empty) {
                rememberedAvVisible = androidx.collection.j.z(false)
                composer.n(rememberedAvVisible)
            }
            composer.H()
            val isAvVisible = rememberedAvVisible as i0<Boolean>

            ZoomLevelConverter.fromZoomLevel(fragment.viewModel.zoomController().zoomLevel().value)

            composer.u(-492369756)
            var rememberedEventData = composer.v()
            if (rememberedEventData === empty) {
                rememberedEventData = androidx.collection.j.z(null)
                composer.n(rememberedEventData)
            }
            composer.H()
            val stickyCreationEventData = rememberedEventData as i0<StickyCreationEventData?>

            // The session-start tracking wrapper gets the analyticsLogger sessionId. Its content,
            // a SessionContentLambda, receives every holder made above; isProfileVisible is the
            // one passed as a plain value.
            TrackSessionEvent("Vibes_session_start", null, fragment.analyticsLogger.sessionId, "Vibes",
                null, null, null, null, null,
                h0.g(composer, -897973792,
                    SessionContentLambda(fragment = fragment, isStickyCreationVisible = isStickyCreationVisible, isAvVisible = isAvVisible, setProfileVisible = setProfileVisible, isShareVisible = isShareVisible, isProfileVisible = isProfileVisible, gifUrl = gifUrl, stickyToSend = stickyToSend, isGifBottomSheetVisible = isGifBottomSheetVisible, recentlyCreatedStickyId = recentlyCreatedStickyId, keyboardHeight = keyboardHeight, stickyCreationEventDataHolder = stickyCreationEventData, boxScope = boxScope, isStickyDeleted = isStickyDeleted, screenSize = screenSize)),
                composer,
                805309446,
                498
            )
            ai.meson.ads.d.i(composer)
        } else {
            // Reached only when the flags match 0b0010 and composer.i() is true, so no layout or
            // holders are touched.
            composer.C()
        }
    }
}
