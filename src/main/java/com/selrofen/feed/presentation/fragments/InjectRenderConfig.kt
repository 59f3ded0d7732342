/*
 * Resolves RenderConfig from Koin on every invoke, using the owner's container, the optional
 * qualifier and the optional parameter producer.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.render.sdk.config.RenderConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectRenderConfig(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> RenderConfig {
    override fun invoke(): RenderConfig =
        owner.getKoin().get(RenderConfig::class, qualifier, parameters)
}
