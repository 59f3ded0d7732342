/*
 * Takes the Uri from an activity result and, when it is non-null, calls saveWallpaperFromUri
 * inside the activity's lifecycleScope; a null result does nothing.
 */
package com.selrofen.ui.personalPhoto

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class WallpaperResultCallback(private val activity: WallpaperActivity) : ActivityResultCallback<Uri> {
    override fun onActivityResult(result: Uri?) {
        activity.lifecycleScope.launch {
            if (result != null) {
                saveWallpaperFromUri(activity, result)
            }
        }
    }
}
