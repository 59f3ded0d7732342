/*
 * Resolves the WebViewHost from the owner's Koin container when invoked, passing the qualifier and
 * parameters straight through; no instance is kept between calls.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.render.sdk.webview.WebViewHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectWebViewHost(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> WebViewHost {
    override fun invoke(): WebViewHost = owner.getKoin().get(WebViewHost::class, qualifier, parameters)
}
