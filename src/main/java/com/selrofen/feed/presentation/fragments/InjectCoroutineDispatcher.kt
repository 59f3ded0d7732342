/*
 * Resolves a CoroutineDispatcher from Koin on each invoke; the qualifier picks among dispatcher
 * definitions, and null means the unqualified one.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCoroutineDispatcher(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher =
        owner.getKoin().get(CoroutineDispatcher::class, qualifier, parameters)
}
