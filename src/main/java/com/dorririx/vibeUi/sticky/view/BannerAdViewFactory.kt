/*
 * Ignores the given Context and returns the View captured at construction, so every call yields
 * that one instance.
 */
package com.dorririx.vibeUi.sticky.view

import android.content.Context
import android.view.View

internal class BannerAdViewFactory(
    private val view: View,
) : Function1<Context, View> {
    override fun invoke(it: Context): View {
        return view
    }
}
