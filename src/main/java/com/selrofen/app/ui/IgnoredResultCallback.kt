/*
 * An ActivityResultCallback whose handler does nothing, so any result delivered to it is dropped.
 */
package com.selrofen.app.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object IgnoredResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
