/*
 * Runs one of several unrelated deferred actions chosen by kind, casting target and payload to
 * whatever that branch expects, so a caller must pair each kind with matching object types or the
 * cast throws ClassCastException. Kind 0 folds a playback info update into the player: it lowers
 * the pending count E, and once E reaches zero it syncs the per-item timelines, works out whether
 * a position discontinuity happened and calls W. Kinds 1, 3, 4 and 5 forward their payload to a
 * listener, a collection or an exception handler. Any other kind attaches a tooltip to a decor
 * view.
 */
package androidx.media3.exoplayer

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.media3.common.w
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import glance.ui.sdk.utils.ViewTooltip
import glance.ui.sdk.utils.`ViewTooltip$show$1$1`

import java.util.Arrays

class b0(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val player = target as l0
                val playbackInfoUpdate = payload as r0.d
                // The operations this update acknowledges (c) are subtracted before the count is
                // read, so each queued update pays off only its own share; for example E=3 and c=2
                // leaves 1, and nothing is applied yet.
                player.E -= playbackInfoUpdate.c
                val numPendingOperations = player.E
                // F and G are set even while the count is nonzero, so a discontinuity carried by
                // an earlier update is still reported when a later update brings the count to
                // zero.
                if (playbackInfoUpdate.d) {
                    player.F = playbackInfoUpdate.e
                    player.G = true
                }
                // Only apply the update once every pending operation has been acknowledged.
                if (numPendingOperations == 0) {
                    val timeline: w = playbackInfoUpdate.b.a
                    // When q() is false on the player's current e0.a but true on the incoming
                    // timeline, f0_2 is reset to -1 and g0 to 0 before anything else is applied.
                    if (!player.e0.a.q() && timeline.q()) {
                        player.f0_2 = -1
                        player.g0 = 0L
                    }
                    if (!timeline.q()) {
                        // The assertion requires exactly one entry in j for each element of o, and
                        // the loop then pairs them by index, so both must be in the same order.
                        val virtualTimeline: List<w> = Arrays.asList(*(timeline as s1).j)
                        androidx.media3.common.util.a.f(virtualTimeline.size == player.o.size)
                        for (i in virtualTimeline.indices) {
                            (player.o[i] as l0.d).b = virtualTimeline[i]
                        }
                    }
                    var positionDiscontinuity = false
                    // This value is what W receives whenever no discontinuity is detected.
                    var discontinuityWindowStartPositionUs: Long = -9223372036854775807L
                    if (player.G) {
                        // The empty branch means no discontinuity when both the period id and the
                        // requested position equal the player's current e0.b and e0.s; a change to
                        // either one marks a discontinuity.
                        if (playbackInfoUpdate.b.b == player.e0.b && playbackInfoUpdate.b.d == player.e0.s) {
                        } else {
                            var discontinuityWindowStartPositionUs0: Long = -9223372036854775807L
                            // When q() and b() are both false, h fills player.n for the period and
                            // n.e is added to the requested position, e.g. 5_000_000 + 2_000_000 =
                            // 7_000_000; otherwise the requested position is used unchanged.
                            if (!timeline.q() && !playbackInfoUpdate.b.b.b()) {
                                val mediaPeriodId = playbackInfoUpdate.b.b
                                val requestedContentPositionUs = playbackInfoUpdate.b.d
                                timeline.h(mediaPeriodId.a, player.n)
                                discontinuityWindowStartPositionUs0 =
                                    requestedContentPositionUs + player.n.e
                            } else {
                                discontinuityWindowStartPositionUs0 = playbackInfoUpdate.b.d
                            }
                            discontinuityWindowStartPositionUs = discontinuityWindowStartPositionUs0
                            positionDiscontinuity = true
                        }
                    }
                    // G is cleared before W, so the next batch of updates starts without a pending
                    // discontinuity.
                    player.G = false
                    player.W(
                        playbackInfoUpdate.b,
                        1,
                        positionDiscontinuity,
                        player.F,
                        discontinuityWindowStartPositionUs,
                        -1
                    )
                }
            }
            1 -> {
                val eventDispatcher = target as androidx.media3.exoplayer.audio.n.a
                val audioTrackConfig = payload as AudioSink.a
                eventDispatcher.b.j(audioTrackConfig)
            }
            2 -> {
                target as AdsMediaSource
                throw NullPointerException()
            }
            3 -> {
                val videoEventListener = target as androidx.media3.exoplayer.video.q.a
                val event = payload as String
                videoEventListener.b.e(event)
            }
            4 -> {
                val monitor = target as com.google.firebase.components.o
                val provider = payload as com.google.firebase.inject.b
                // The lock on monitor makes the null check of b and the insert one step for any
                // code holding the same lock; the provider is queued in a while b is null, and
                // otherwise get() is added to b.
                synchronized(monitor) {
                    val set = monitor.b
                    if (set == null) {
                        monitor.a.add(provider)
                    } else {
                        set.add(provider.get())
                    }
                }
            }
            5 -> {
                val runnable = target as Runnable
                val task = payload as com.google.firebase.concurrent.h.b
                // Any Exception from the wrapped runnable goes to m on the task's outer instance
                // instead of reaching the executing thread; Errors are not caught.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (task as com.google.firebase.concurrent.`h$a`).`this$0`.m(e)
                }
            }
            else -> {
                val viewTooltip = target as ViewTooltip
                val decorView = payload as ViewGroup
                val anchorMarginRec = Rect()
                val anchorView: View = viewTooltip.anchorView
                anchorView.getGlobalVisibleRect(anchorMarginRec)
                val decorViewRec = Rect()
                val decorViewOffset = Point()
                decorView.getGlobalVisibleRect(decorViewRec, decorViewOffset)
                val anchorLocation = IntArray(2)
                anchorView.getLocationOnScreen(anchorLocation)
                // The anchor's visible rect is shifted into decor-view coordinates by subtracting
                // the decor view's global offset, but left comes from getLocationOnScreen, e.g.
                // screen x 300 with offset x 40 gives left 260.
                anchorMarginRec.top = anchorMarginRec.top - decorViewOffset.y
                anchorMarginRec.bottom -= decorViewOffset.y
                anchorMarginRec.left = anchorLocation[0] - decorViewOffset.x
                anchorMarginRec.right -= decorViewOffset.x
                val tooltip = viewTooltip.tooltipView
                decorView.addView(
                    tooltip,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Placement waits for a pre-draw listener because the tooltip's WRAP_CONTENT size
                // is only measured after addView triggers layout.
                tooltip.viewTreeObserver.addOnPreDrawListener(
                    `ViewTooltip$show$1$1`(viewTooltip, anchorMarginRec, decorView)
                )
            }
        }
    }
}
