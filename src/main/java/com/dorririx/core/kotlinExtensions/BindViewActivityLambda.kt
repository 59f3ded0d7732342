/*
 * Each call searches the activity's view hierarchy for the given id afresh.
 */
package com.dorririx.core.kotlinExtensions

import android.app.Activity
import android.view.View

internal class BindViewActivityLambda(private val activity: Activity, private val id: Int) : () -> (View) {

    override fun invoke(): View {
        return activity.findViewById(id)
    }
}
