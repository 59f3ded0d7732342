/*
 * Ignores the View it is handed and calls init with the captured view and streamId instead.
 */
package com.dorririx.vibeUi.sticky.view

import android.view.View

internal class BannerAdViewUpdate(
    private val init: Function2<View, String, Unit>,
    private val view: View,
    private val streamId: String,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        init.invoke(view, streamId)
    }
}
