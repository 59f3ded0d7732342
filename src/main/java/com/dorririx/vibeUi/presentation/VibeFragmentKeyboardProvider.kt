/*
 * Looks up a KeyboardVisibilityListener again on each invoke: it passes callbacks to u.k and calls
 * b on the result with the stored parameters, the listener class and the qualifier.
 */
package com.dorririx.vibeUi.presentation

import android.content.ComponentCallbacks
import androidx.compose.animation.core.u
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import org.koin.core.qualifier.Qualifier

class VibeFragmentKeyboardProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<KeyboardVisibilityListener> {

    override operator fun invoke(): KeyboardVisibilityListener {
        val rememberedValue = u.k(callbacks)
        return rememberedValue.b(parameters, KeyboardVisibilityListener::class, qualifier)
    }
}
