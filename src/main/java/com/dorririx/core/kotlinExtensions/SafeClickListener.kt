/*
 * Wraps a click handler as a function and forwards each view unchanged.
 */
package com.dorririx.core.kotlinExtensions

import android.view.View

internal class SafeClickListener(private val onSafeClick: (View) -> Unit) : (View) -> Unit {

    override fun invoke(v: View) {
        onSafeClick(v)
    }
}
