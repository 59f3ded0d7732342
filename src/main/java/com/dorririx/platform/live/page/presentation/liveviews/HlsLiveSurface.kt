/*
 * Hosts an HLS player view and its loading-state overlay, both inflated from a layout, required at
 * construction and held in binding. hlsSurface is assigned from outside and must be set before
 * setResizeMode, which applies a named resize mode to that surface's player view.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.dorririx.platform.R
import com.dorririx.platform.databinding.HlsLiveSurfaceBinding
import com.dorririx.platform.live.page.presentation.liveviews.hls.RtcLoadingStatesView
import java.util.Locale

class HlsLiveSurface : FrameLayout {
    val binding: HlsLiveSurfaceBinding
    lateinit var hlsSurface: HlsSurface


    /**
     * Fills its parent in both directions, then throws with the resource name if either view is
     * missing, instead of building a binding with a null view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        val view = LayoutInflater.from(context).inflate(R.layout.hls_view, this)

        val playerView = view.findViewById<View?>(R.id.player_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.player_view
                    )
                )
            )

        val loadingStatesView = view.findViewById<View?>(R.id.rtc_loading_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.rtc_loading_view
                    )
                )
            )

        binding = HlsLiveSurfaceBinding(this, playerView as PlayerView, loadingStatesView as RtcLoadingStatesView)
    }

    /**
     * Matching ignores case through Locale.ROOT, so "Fixed_Width" selects RESIZE_MODE_FIXED_WIDTH
     * under any device locale. A null argument changes nothing.
     */
    fun setResizeMode(resizeModeString: String?) {
        // Reading this lateinit property throws if hlsSurface has not been assigned yet.
        val surface = hlsSurface
        // Maps the server-side mode name to the player's resize mode; unknown names leave it unchanged
        val resizeMode = when (resizeModeString?.lowercase(Locale.ROOT)) {
            "fit" -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            "fill" -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            "zoom" -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            "fixed_height" -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            "fixed_width" -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            else -> null
        }
        if (resizeMode != null) {
            surface.playerView.resizeMode = resizeMode
        }
    }
}
