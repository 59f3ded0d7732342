/*
 * Each call finds the id inside the fragment's view, so it throws while that view is null.
 */
package com.dorririx.core.kotlinExtensions

import android.view.View
import androidx.fragment.app.Fragment

internal class BindViewFragmentLambda(private val fragment: Fragment, private val id: Int) : () -> (View) {

    override fun invoke(): View {
        return fragment.view!!.findViewById<View>(id)
    }
}
