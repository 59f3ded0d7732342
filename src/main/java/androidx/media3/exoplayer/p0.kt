/*
 * Runs one of several deferred actions chosen by kind. Kind 0 delivers a message to its target
 * through p, kind 1 calls n0 on a DRM listener with the dispatcher's a and b, and any other kind
 * wires a click listener onto a tooltip's content view.
 */
package androidx.media3.exoplayer

import android.view.View

import glance.ui.sdk.utils.ClickHandler
import glance.ui.sdk.utils.TooltipContainerView

class p0(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as r0
                val message = payload as q1
                try {
                    synchronized(message) {}
                    // b(true) sits in finally, so it runs whether p returns or throws; an
                    // ExoPlaybackException is logged and then rethrown wrapped in
                    // RuntimeException.
                    try {
                        message.a_4.p(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    androidx.media3.common.util.p.d(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }
            1 -> {
                val eventDispatcher = target as androidx.media3.exoplayer.drm.e.a
                (payload as androidx.media3.exoplayer.drm.e).n0(
                    eventDispatcher.a,
                    eventDispatcher.b
                )
            }
            2 -> {
                val sQLiteOpenHelperRoomSQLiteQuery = target as androidx.room.s
                val sql = payload as String
                throw NullPointerException()
            }
            else -> {
                val tooltipTooltipView = target as TooltipContainerView
                val onClickListener = payload as View.OnClickListener
                // When contentView is null no listener is set; otherwise the given listener is
                // wrapped in a ClickHandler with 0 and the container view.
                tooltipTooltipView.contentView?.setOnClickListener(
                    ClickHandler(
                        0,
                        onClickListener,
                        tooltipTooltipView
                    )
                )
            }
        }
    }

}
