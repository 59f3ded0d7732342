package com.selrofen.activation

import com.selrofen.activation.callback.ActivationCallback

/** Asks cloud control whether Glance may run on this device. */
interface ActivationManager {
    fun checkActivation(callback: ActivationCallback?)
}
