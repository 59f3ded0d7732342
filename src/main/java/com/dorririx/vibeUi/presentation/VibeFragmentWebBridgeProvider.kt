/*
 * Each invoke looks up a nullable WebBridge by passing callbacks to u.k and calling b with the
 * stored parameters, WebBridge class and qualifier.
 */
package com.dorririx.vibeUi.presentation

import android.content.ComponentCallbacks
import androidx.compose.animation.core.u
import com.dorririx.libWebApi.bridge.WebBridge
import org.koin.core.qualifier.Qualifier

class VibeFragmentWebBridgeProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<WebBridge?> {

    override operator fun invoke(): WebBridge? {
        val rememberedValue = u.k(callbacks)
        return rememberedValue.b(parameters, WebBridge::class, qualifier)
    }
}
