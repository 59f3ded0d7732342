/*
 * Engagement-scope content that either takes the composer's skip path or calls addGifBtnComposable
 * with a click lambda. The event model, when present, is passed with the scope to j.d first. The
 * lambda reads the shared comment, gifUrl and stickyColor states when clicked, so it sends their
 * latest values.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.collection.j
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.h
import androidx.compose.foundation.text.k
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.t
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.android.play.core.appupdate.d
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.logEngagementEvent
import com.dorririx.vibeUi.events.StickyCreationBaseEventModel

internal class StickyEngagementContent(
    private val stickyCreationBaseEventModel: StickyCreationBaseEventModel?,
    private val isStopWordVisible: MutableState<Boolean>,
    private val comment: MutableState<String>,
    private val gifUrl: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val onAddGifClick: () -> Unit,
    private val stickyColor: MutableState<Pair<String, String>>
) : (EngagementScope, Composer, Int) -> Unit {
    override fun invoke(engagementScope: EngagementScope, composer: Composer, changed: Int) {
        // Skip recomposition when neither the scope nor the inputs changed.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.I(engagementScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.C()
        }
        else {
            // Skipped entirely when no event model was supplied.
            stickyCreationBaseEventModel?.let { j.d(it, engagementScope) }
            val engagementModifier = k.F(Modifier, "addGifBtn")
            val addGifBtnModifier = d.m0(d.p(SizeKt.p(engagementModifier, 28f), t.b(t.c_3, 0.05F), h.a), 4f, 8f)
            // Click order: send and log engagement events, call focusRequester.a, call keyboard.a
            // only if a keyboard exists, and finally onAddGifClick.
            val addGifBtnRunnable = {
                sendEngagementEvents(engagementScope, comment, stickyColor.value, gifUrl)
                logEngagementEvent(engagementScope)
                focusRequester.a()
                keyboard?.a()
                onAddGifClick()
            }
            // The second argument is false whenever the stop-word state is set; 0 is passed as the
            // changed flags.
            addGifBtnComposable(addGifBtnModifier, !isStopWordVisible.value, addGifBtnRunnable, composer, 0)
        }
    }
}
