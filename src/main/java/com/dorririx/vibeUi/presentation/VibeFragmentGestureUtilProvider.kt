/*
 * Shared provider that builds a fresh VibeTapGestureUtil on every call; it does not cache an
 * instance.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.vibeUi.VibeTapGestureUtil
import kotlin.jvm.internal.Lambda

internal object VibeFragmentGestureUtilProvider : Lambda<VibeTapGestureUtil>(0), () -> VibeTapGestureUtil {

    override fun invoke(): VibeTapGestureUtil {
        return VibeTapGestureUtil()
    }
}
