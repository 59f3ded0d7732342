/*
 * Fetches a WebViewController through Koin on each invoke; Koin throws if nothing matches the type
 * and qualifier, so the failure appears at first use.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.render.sdk.webview.WebViewController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectWebViewController(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> WebViewController {
    override fun invoke(): WebViewController = owner.getKoin().get(WebViewController::class, qualifier, parameters)
}
