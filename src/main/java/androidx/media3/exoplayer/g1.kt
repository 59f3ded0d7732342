/*
 * Runs one of two deferred actions chosen by kind. Kind 0 unpacks a window index and period id
 * from a Pair and forwards them with the load data to C on the outer instance's h. Any other kind
 * reveals a fragment's content after loading, records the feed source and starts a highlights
 * session.
 */
package androidx.media3.exoplayer

import android.content.Context
import android.util.Pair
import android.widget.ProgressBar

import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.presentation.GlanceContainerFragment

class g1(
    private val target: Any,
    private val kind: Int,
    private val argument: Any,
    private val extra: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val forwardingListener = target as o1.a
                val eventParameters = argument as Pair<*, *>
                val mediaLoadData = extra as androidx.media3.exoplayer.source.v
                val eventListener = forwardingListener.`this$0`.h
                // first and second are cast, so the Pair must hold an Int and a period id; a null
                // first throws.
                val windowIndex = eventParameters.first as Int
                val mediaPeriodId = eventParameters.second as androidx.media3.exoplayer.source.x.b
                eventListener.C(windowIndex, mediaPeriodId, mediaLoadData)
            }

            else -> {
                val fragment = target as GlanceContainerFragment
                val feedSource = argument as FeedSource
                val content = extra as List<*>
                val contents = content
                val progressBar = fragment.binding.progressLayout.root as ProgressBar
                progressBar.setGone()
                val contentView = fragment.binding.container
                // Alpha is zeroed before the container is made visible, so it fades in over 100 ms
                // instead of appearing at once.
                contentView.alpha = 0.0f
                contentView.setVisible()
                contentView.animate().alpha(1.0f).setDuration(100L).start()
                fragment.feedViewModel.updateSource(feedSource)
                // The trigger source is always replaced with DEFAULT tagged LS_UNLOCK, whatever
                // feedSource was passed.
                fragment.feedViewModel.updateTriggerSource(
                    FeedSource.create(FeedSource.DEFAULT, "LS_UNLOCK"),
                )
                val context: Context? = fragment.context
                // No session starts when the fragment has no context; launch source LS with
                // accessibility off uses defaultSource(), and every other case uses the passed
                // feedSource.
                if (context != null) {
                    if (!AccessibilityUtil.isEnabled(context) &&
                        fragment.feedViewModel.launchSource().value == "LS"
                    ) {
                        val feedConfig = fragment.feedViewModel.defaultSource()
                        fragment.startHighlightsSession(feedConfig, contents)
                    } else {
                        fragment.startHighlightsSession(feedSource, contents)
                    }
                }
            }
        }
    }
}
