/*
 * Serves as the fragment's root content lambda: when it composes, it hands u.e a suspend lambda
 * that calls launchContentEffect, then calls dorririxTheme with the fragment's repository, its
 * analytics repository and a wrapped lambda that calls drawContent, so all effect and drawing
 * logic stays in VibeFragment.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.d
import androidx.compose.runtime.u
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.composableRepository.dorririxTheme
import kotlinx.coroutines.CoroutineScope

internal class VibeFragmentContent(
    private val fragment: VibeFragment
) : Function2<d, Int, Unit> {

    override operator fun invoke(composer: d, changed: Int) {
        // Compose only when the inputs changed or the composer cannot skip
        if ((changed and 11) != 2 || !composer.i()) {
            u.e(Unit, setContentEffect(fragment), composer)
            dorririxTheme(
                fragment.repository.value as KeyboardVisibilityListener,
                fragment.getAnalyticsLogger().quickAnalyticsRepository,
                h0.g(
                    composer,
                    1439196065,
                    setContentBody(fragment)
                ),
                composer,
                456,
                0
            )
            return
        }
        // Reached only when the masked value is 2 and composer.i() is true; then neither u.e nor
        // dorririxTheme is called.
        composer.C()
    }

    private fun setContentEffect(fragment: VibeFragment): suspend CoroutineScope.() -> Unit = {
        fragment.launchContentEffect()
    }

    private fun setContentBody(fragment: VibeFragment): (d, Int) -> Unit = { composer, changed ->
        fragment.drawContent(composer, changed)
    }
}
