/*
 * Tracks page-load progress for the fragment's web view. It moves the progress bar when the view
 * is not full screen and stamps the elapsed time into the loader event's matching bucket. It sends
 * the loader event when progress reaches 100, and hides the active loader and sends an exit event
 * once progress passes the exit threshold. Two flags on the fragment make each event fire once per
 * time the flag is set.
 */
package glance.ui.sdk.fragment

import android.webkit.WebChromeClient
import android.webkit.WebView
import glance.internal.sdk.commons.util.toExtras
import glance.render.sdk.extensions.hide
import glance.sdk.analytics.eventbus.events.impression.CtaLoaderExitEvent

internal class LoaderWebChromeClient(
    private val fragment: ActionBottomFragment
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, progress: Int) {
        if (!fragment.isFullScreen)
            fragment.binding?.progressBar?.setProgress(progress)

        fragment.loaderEvent?.apply {
            // The buckets are 20 points wide and their names are shifted by one, so progress 45
            // falls in 40..59 and calls setThirdQuartile. Values outside 0..100 match no branch.
            when (progress) {
                in 0..19 -> setFirstQuartile(fragment.elapsedTime())
                in 20..39 -> setSecondQuartile(fragment.elapsedTime())
                in 40..59 -> setThirdQuartile(fragment.elapsedTime())
                in 60..79 -> setFourthQuartile(fragment.elapsedTime())
                in 80..100 -> setFifthQuartile(fragment.elapsedTime())
            }
        }

        if (progress == 100 && fragment.awaitingLoadComplete) {
            fragment.awaitingLoadComplete = false
            fragment.trackEvent(fragment.loaderEvent.toExtras(isExitEvent = false), "LOADER")
        }

        // The comparison is strict, so with an exitProgress of 80, progress 80 does not trigger
        // the exit event but progress 81 does.
        if (progress > fragment.exitProgress && fragment.awaitingExitEvent) {
            fragment.awaitingExitEvent = false
            if (fragment.isFullScreen) {
                fragment.binding?.fullScreenLoader?.hide()
            } else {
                fragment.binding?.progressBar?.hide()
            }
            val exitEvent = CtaLoaderExitEvent(
                "LANDING_PAGE_LOADER_EXITS",
                fragment.exitProgress,
                if (fragment.isFullScreen) {
                    "full_screen"
                } else {
                    "progress_bar"
                },
                fragment.elapsedTime()
            )
            fragment.trackEvent(exitEvent.toExtras(isExitEvent = true), "LOADER")
        }
    }
}
