/*
 * Looks up a KeyguardLockManager in Koin whenever invoked, through the owner component's
 * container, so construction never touches Koin and errors appear only at invoke.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.render.sdk.keyguard.KeyguardLockManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectKeyguardLockManager(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> KeyguardLockManager {
    override fun invoke(): KeyguardLockManager =
        owner.getKoin().get(KeyguardLockManager::class, qualifier, parameters)
}
