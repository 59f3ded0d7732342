package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import androidx.compose.foundation.layout.F0
import glance.render.sdk.keyguard.KeyguardLockManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Supplies KeyguardLockManager on every invoke from owner, qualifier and parameters, with nulls
 * forwarded unchanged.
 */
class InjectKeyguardLockManager(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> KeyguardLockManager {
    override fun invoke(): KeyguardLockManager =
        F0.c(owner).b(parameters, KeyguardLockManager::class, qualifier)
}
