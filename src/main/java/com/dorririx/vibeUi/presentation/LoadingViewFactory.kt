/*
 * Ignores the context and returns the view given at construction, so each call yields the same
 * instance.
 */
package com.dorririx.vibeUi.presentation

import android.content.Context
import android.view.View

internal class LoadingViewFactory(private val loadingView: View) : Function1<Context, View> {
    override operator fun invoke(context: Context): View {
        return loadingView
    }
}
