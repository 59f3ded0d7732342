/*
 * Receives page-load progress, shows it on the linear progress bar, and hides the bar once
 * progress passes a threshold.
 */
package glance.ui.sdk.fragment

import androidx.core.view.isVisible
import com.google.android.material.progressindicator.LinearProgressIndicator

class ProgressListener(private val fragment: DynamicWebFragment) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        fragment.binding?.linearprogressbar?.setProgress(progress)
        // Hide the loader once progress passes the threshold (100 when unset)
        if (progress > (fragment.nativeLoaderVisThreshold ?: 100)) {
            val progressBar: LinearProgressIndicator? = fragment.binding?.linearprogressbar
            progressBar?.run { if (isVisible) isVisible = false }
        }
    }
}
