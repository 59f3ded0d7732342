/*
 * Draws the loading header's title and subtitle from the view model's header state flow. It
 * records whether the header scope changed and skips the body when nothing changed. Otherwise it
 * collects the flow and draws TitleAndSubTitle only once a non-null state is present.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.e0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.dorririx.lib_vibe_common_api.data.LoadingState
import com.dorririx.vibeUi.TitleAndSubTitle
import kotlinx.coroutines.flow.StateFlow

@Suppress("LambdaShouldBeInvokedDirectly")
internal class LoadingHeaderTitleContent(
    private val fragment: VibeFragment
) : Function3<e0, Composer, Int, Unit> {
    override fun invoke(headerScope: e0, composer: Composer, integer: Int) {
        var integer = integer
        // With no change bits yet for the scope, 0x4 records it as changed and 0x2 as unchanged.
        if (integer and 0xe == 0) {
            integer = integer or (if (composer.changed(headerScope)) 0x4 else 0x2)
        }
        if (integer and 0x5b != 0x12 || !composer.skipping) {
            val loadingStates: StateFlow<LoadingState>? = fragment.viewModel.loadingHeader()?.headerState()
            composer.startReplaceableGroup(2092071806)
            // Collection starts from null, so nothing is drawn until a value is collected.
            val collectedState: State<LoadingState?>? = loadingStates?.collectAsState(null, null, composer, 56, 0x2)
            composer.endReplaceableGroup()
            val states = collectedState?.value
            if (states != null) {
                TitleAndSubTitle(headerScope, null, states.title, states.subtitle, composer, integer and 0xe, 0x1)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
