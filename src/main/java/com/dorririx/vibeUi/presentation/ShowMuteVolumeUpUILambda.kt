/*
 * Single shared provider that returns a new result of j.z(false), typed as a MutableState of
 * Boolean, on each call.
 */
package com.dorririx.vibeUi.presentation

import androidx.collection.j
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal object ShowMuteVolumeUpUILambda : Lambda<MutableState<Boolean>>(0), () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return j.z(false)
    }
}
