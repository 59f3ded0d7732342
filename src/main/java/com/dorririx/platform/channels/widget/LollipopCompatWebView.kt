/*
 * A WebView whose constructor passes its context through getFixedContext, which returns the given
 * context as is.
 */
package com.dorririx.platform.channels.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class LollipopCompatWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)

    companion object {
        private fun getFixedContext(context: Context): Context = context
    }
}
