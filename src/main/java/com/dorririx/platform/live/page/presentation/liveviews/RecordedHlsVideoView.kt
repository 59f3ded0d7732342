/*
 * Shows a recorded live stream in an ExoPlayer PlayerView, with a replay comment list laid over
 * the lower part of the player. setController must run first: it creates the HlsSurface and wires
 * the play, pause, rewind, fast-forward, settings and scrub controls. Their actions go out through
 * recordedLiveViewListener, onSeek and settingsClicked rather than being handled here.
 * startStreaming then attaches the player to that surface and stores the touch and settings
 * callbacks, and showController displays the controls and reports the stream's ids. The settings
 * icon's visibility is recomputed from shouldShowSettingsIcon whenever the controls are shown or a
 * scrub ends.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.dorririx.common.extentions.ViewExtensions
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.utils.DimenUtils
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.shoppingBag.presentation.ResourceProviderFactory
import com.dorririx.platform.databinding.RecordedVideoPlayerBinding
import com.dorririx.platform.live.page.data.dataclass.CbUserDet
import com.dorririx.platform.live.page.data.widgetconfig.RecordedLiveWidgetConfig
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsEventListener
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsPlayerCallbacks
import com.dorririx.platform.live.page.presentation.replays.ReplayCommentView
import com.dorririx.platform.live.page.presentation.viewlistener.RecordedLiveViewCallbacks
import com.dorririx.dorririx_core_live.datalayer.LiveStreamInfo
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer

class RecordedHlsVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    /**
     * Set only by setController, and startStreaming reads it, so calling startStreaming first
     * throws UninitializedPropertyAccessException.
     */
    lateinit var hlsSurface: HlsSurface
        private set
    var recordedLiveViewListener: RecordedLiveViewCallbacks? = null
    var recordedLiveWidgetViewConfig: RecordedLiveWidgetConfig? = null
    var settingsClicked: (() -> Unit)? = null
    /**
     * Receives true for fast-forward and false for rewind.
     */
    var onSeek: ((Boolean) -> Unit)? = null
    private val resourceProvider: ResourceProvider by lazy { ResourceProviderFactory() }
    /**
     * Looked up lazily, so the search runs against the layout that init has already inflated.
     */
    private val settingsButton by lazy { findViewById<ImageView>(R.id.exo_settings) }
    /**
     * Read on every show and every scrub stop, so a changed answer takes effect the next time the
     * controls appear. Until startStreaming replaces it, the icon stays hidden.
     */
    var shouldShowSettingsIcon: () -> Boolean = { false }

    private val liveReg: LiveFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).liveFeatureRegistry()
    }

    private val binding: RecordedVideoPlayerBinding

    /**
     * Created on first access, which happens inside init, and reused after that.
     */
    val commentView by lazy {
        ReplayCommentView(context, null).apply {
            ViewExtensions.optimiseCommentsList(this)
        }
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(R.layout.recorded_video_player_view, this)
        binding = RecordedVideoPlayerBinding.bind(this)
        val commentFrame = binding.exoplayerView.overlayFrameLayout
        if (commentFrame != null) {
            // Copies the overlay frame's own layout params, so setting gravity does not change the
            // frame itself. If the frame's params are not FrameLayout params, params stays null.
            val params = (commentFrame.layoutParams as? FrameLayout.LayoutParams)?.let { FrameLayout.LayoutParams(it) }
            if (params != null) {
                params.gravity = Gravity.BOTTOM
            }
            commentFrame.addView(commentView, params)
            // The comment list is 40% of the screen height; for example, a 2000 px tall display
            // gives 800 px.
            val height = DimenUtils.displayMetrics.heightPixels * 0.4
            val viewParams = commentView.layoutParams
            (viewParams as FrameLayout.LayoutParams).height = height.toInt()
            // After the next layout pass the height is set again and the params are reassigned.
            // Assigning layoutParams requests a new layout, while changing the field alone does
            // not.
            commentFrame.post {
                viewParams as FrameLayout.LayoutParams
                viewParams.height = height.toInt()
                commentView.layoutParams = viewParams
            }
        }
    }

    private fun setOnTouchEvent(onTouch: () -> Unit) {
        // Replaces any touch listener on the player view with one that reports presses to onTouch.
        binding.exoplayerView.setOnViewTouch(onTouch)
    }

    /** The replay's player view, whose controller shows the controls. */
    val playerView: PlayerView get() = binding.exoplayerView

    /**
     * Null until a player has been set on the player view.
     */
    fun getPlayer(): Player? {
        return binding.exoplayerView.player
    }

    public fun showController() {
        binding.exoplayerView.showController()
        recordedLiveViewListener?.onLiveInfoAvailable(
            recordedLiveWidgetViewConfig?.liveStoryDet?.channelId,
            recordedLiveWidgetViewConfig?.liveStoryDet?.streamId,
            recordedLiveWidgetViewConfig?.liveStoryDet?.id
        )
        // Visibility is decided on each show, so the icon follows whatever shouldShowSettingsIcon
        // returns at that moment.
        settingsButton.isVisible = shouldShowSettingsIcon()
    }

    fun startStreaming(hlsPlayer: HlsPlayer?, handlePlayerOnTouchEvent: () -> Unit ,onSettingsClicked : () -> Unit,
          shouldShowSettingsIconBlock: () -> Boolean
    ) {
        hlsSurface.attachPlayer(hlsPlayer)
        binding.exoplayerView.also {
        // Clips the player to an outline built from 4 dp converted to pixels.
        it.outlineProvider = CornerRadiusOutlineProvider(DimenUtils.dpToPx(4).toFloat())
        it.clipToOutline = true
        }
        setOnTouchEvent { handlePlayerOnTouchEvent() }
            settingsClicked = onSettingsClicked
            // Wrapped in a lambda, so the block is re-evaluated on each visibility check instead
            // of once here.
            shouldShowSettingsIcon = { shouldShowSettingsIconBlock() }
    }

    public fun setController(
        liveStoryDet: LiveStreamInfo?,
        hlsPlayerCallbacks: HlsPlayerCallbacks?,
        contentListener: HlsEventListener?,
        speakerInfo: CbUserDet?
    ) {
        val url = liveStoryDet?.streamUrl
        val channelId = liveStoryDet?.uid
        // Each call replaces hlsSurface with a new one built from the stream's URL and uid, with
        // autoPlay off.
        hlsSurface = HlsSurface(
            streamUrl = url,
            id = channelId,
            playerCallback = hlsPlayerCallbacks,
            eventListener = contentListener,
            hostDetails = speakerInfo,
            loadingView = binding.rtcLoadingView,
            playerView = binding.exoplayerView,
            autoPlay = false
        )
        // Gradient
        binding.exoplayerView.findViewById<ViewGroup>(R.id.root).background = (GradientDrawable().apply {
            // Four colour stops spread from top to bottom over the controller root.
            colors = intArrayOf(
                resourceProvider.getColor(R.color.black_o_80),
                resourceProvider.getColor(R.color.black_o_30),
                resourceProvider.getColor(R.color.black_o_30),
                resourceProvider.getColor(R.color.black_90),
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        })
        val playBtn: ImageButton = binding.exoplayerView.findViewById(R.id.exo_play)
        // Play and pause clicks go to recordedLiveViewListener, which decides how the player
        // reacts.
        ViewExtensions.setClickListener(playBtn) {
            recordedLiveViewListener?.playerPlay()
        }
        val pauseBtn: ImageButton = binding.exoplayerView.findViewById(R.id.exo_pause)
        ViewExtensions.setClickListener(pauseBtn) {
            recordedLiveViewListener?.playerPause()
        }
        val rewBtn: ImageButton = binding.exoplayerView.findViewById(R.id.exo_rew)
        ViewExtensions.setClickListener(rewBtn) {
            onSeek?.invoke(false)
        }
        val ffwBtn: ImageButton = binding.exoplayerView.findViewById(R.id.exo_ffwd)
        ViewExtensions.setClickListener(ffwBtn) {
            onSeek?.invoke(true)
        }
        ViewExtensions.setClickListener(settingsButton) { settingsClicked?.invoke() }
        // While the time bar is being dragged, all buttons are hidden. They come back when the
        // drag stops, whether or not it was cancelled.
        binding.exoplayerView.findViewById<DefaultTimeBar>(R.id.exo_progress).addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                ViewExtensions.hide(rewBtn)
                ViewExtensions.hide(ffwBtn)
                ViewExtensions.hide(settingsButton)
                ViewExtensions.hide(playBtn)
                ViewExtensions.hide(pauseBtn)

            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                ViewExtensions.show(rewBtn)
                ViewExtensions.show(ffwBtn)
                ViewExtensions.show(playBtn)
                ViewExtensions.show(pauseBtn)
                // The settings icon is rechecked rather than simply shown again, so it stays
                // hidden when shouldShowSettingsIcon returns false.
                settingsButton.isVisible = shouldShowSettingsIcon()

            }
        })
    }
}

/** The player view tells [onTouch] of each touch it gets, then handles the touch as usual (its controller shows or hides). */
private fun PlayerView.setOnViewTouch(onTouch: () -> Unit) = setOnTouchListener { _, event ->
    if (event.action == MotionEvent.ACTION_DOWN) onTouch()
    // Only ACTION_DOWN triggers onTouch, so a tap or a drag fires it once per gesture rather than
    // once per move event.
    false
}
