/*
 * Shows one story as a page of a paged RecyclerView: it fills texts, counts, like state and styled
 * buttons from a StoryDetails, and plays the story's video in an ExoPlayer that it builds and
 * releases itself. bind must run first, because it stores the story, the like helper and the video
 * URL that later calls read. The pager then calls onPlaybackStateChanged: true creates the player
 * if there is none and starts it, and false pauses it and sends a bundle of viewing stats to the
 * StoryActionListener. Touches go through one gesture detector, so a single tap pauses or resumes
 * and a double tap likes. Button clicks go through onClick, either to the listener or to local
 * toggles such as mute and summary expansion.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

import beholdsdk.internal.core.base.support.utils.Prefs as Sdk
import com.dorririx.behold.sdk.features.channel.R.color as ColorResources
import com.dorririx.behold.sdk.features.channel.R.drawable as DrawableRes
import com.dorririx.behold.sdk.features.channel.R.id as IdRes
import com.dorririx.behold.sdk.features.channel.R.string as StringRes
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails
import com.dorririx.behold.sdk.features.channel.stories.VideoDetails
import com.dorririx.behold.sdk.internal.config.AppConfig
import com.dorririx.behold.sdk.libraries.common.ImageLoader
import com.dorririx.behold.sdk.libraries.player.CustomExtractorsFactory
import com.dorririx.behold.sdk.libraries.player.CustomRenderersFactory
import com.dorririx.behold.sdk.libraries.player.ExoPlayerManager
import com.dorririx.behold.sdk.libraries.player.PlayerEventLogger
import com.dorririx.behold.sdk.libraries.player.RawDataSourceFactory

import java.text.NumberFormat
import java.util.Locale

/**
 * Serves as its own click listener for every button, so onClick tells the sources apart by view
 * id. The action listener receives user actions and the viewing stats, and also supplies the
 * initial liked state.
 */
internal class StoryViewHolder(itemView: View, private val clickObserver: StoryActionListener) :
    RecyclerView.ViewHolder(itemView), ObservablePagerSnapHelper.StoryViewHolderWrapper, View.OnClickListener {

    private val storyImage: ImageView = itemView.findViewById(IdRes.item_story_image)

    private val playerView: PlayerView = itemView.findViewById(IdRes.item_story_playerview)

    private val userName: TextView = itemView.findViewById(IdRes.user_name)

    private val userAbout: TextView = itemView.findViewById(IdRes.user_about)

    private val storySummary: TextView = itemView.findViewById(IdRes.story_summary)

    private val viewCount: TextView = itemView.findViewById(IdRes.view_count)

    private val progressBar: ProgressBar = itemView.findViewById(IdRes.progressBar)

    private val partnerLogo: ImageView = itemView.findViewById(IdRes.partner_logo)

    private val userInteractionLayout: LinearLayout = itemView.findViewById(IdRes.interaction_details)

    private val storyDetailsLayout: LinearLayout = itemView.findViewById(IdRes.story_details)

    private val muteStoryView: BeholdIconUnitView = itemView.findViewById(IdRes.mute_audio)

    private val threeDots: ImageView = itemView.findViewById(IdRes.three_dots)

    private val likeButton: BeholdIconUnitView = itemView.findViewById(IdRes.like_button)

    private val shareButton: BeholdIconButton = itemView.findViewById(IdRes.share_button)

    private val downloadButton: BeholdIconButton = itemView.findViewById(IdRes.download_button)

    private val clickToAction: BeholdIconButton = itemView.findViewById(IdRes.click_to_action)

    private val centerHeart: BeholdIconUnitView = itemView.findViewById(IdRes.center_heart)

    private val creationButton: BeholdIconButton = itemView.findViewById(IdRes.creation_button)

    private val playButton: BeholdIconButton = itemView.findViewById(IdRes.play_button)

    private val likeCount: TextView = itemView.findViewById(IdRes.like_count)

    private val downloadCount: TextView = itemView.findViewById(IdRes.download_count)

    private val shareCount: TextView = itemView.findViewById(IdRes.share_count)

    private val languageButton: ImageView = itemView.findViewById(IdRes.language_button)

    /**
     * Recreated on every bind, so its liked flag always matches the bound story. Any call that
     * reads it before the first bind fails, because the lateinit value is unset.
     */
    private lateinit var storyLike: StoryLikeHelper

    private var player: SimpleExoPlayer? = null

    /**
     * Holds the URL of the bound video, or null when the story media is not a VideoDetails.
     * onPlaybackStateChanged uses it to rebuild a released player.
     */
    internal var currentUrl: String? = null

    private var rawResourceId: Int? = null

    private lateinit var storyDetails: StoryDetails

    /**
     * Records how many bytes of currentUrl were already cached when playback last started, and is
     * reported as cacheBytes in the stats bundle.
     */
    private var cacheBytes: Long = 0

    /**
     * Keeps the last error text shown on the player and is reported as exoErrMsg. It is cleared
     * whenever a new player is prepared or playback is resumed after a user pause.
     */
    private var exoErrorMessage: String? = null

    private var storyId: String? = null

    /**
     * Set to storyId when playback starts and cleared after stats are sent. Stats therefore go out
     * at most once per start, and only for the story that actually started.
     */
    private var pendingStoryId: String? = null

    private var isCompleted: Boolean = false

    /**
     * Records that a spinner was requested. makeProgressBarVisible reads it after a delay, so a
     * request that is cancelled within that delay never shows the spinner.
     */
    private var progressBarVisible: Boolean = false

    private var isPausedByUser: Boolean = false

    private var summaryCollapsed: Boolean = true

    /**
     * The first expand overwrites this value before any collapse reads it.
     */
    private var userAboutVisibility: Int = View.GONE

    private var clickToActionVisibility: Int = View.GONE

    private var loopCount: Int = 0

    private var playMaxPos: Long = 0

    /**
     * Keeps the volume from before muting. It starts at 0, and in that case unmute uses 0.5
     * instead.
     */
    private var volume: Float = 0.toFloat()

    private var muted: Boolean = false

    /**
     * Built once in init and attached to itemView on every bind.
     */
    private val touchListener: View.OnTouchListener

    private var bottomOffset: Int = 0

    init {
        likeButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        downloadButton.setOnClickListener(this)
        threeDots.setOnClickListener(this)
        userName.setOnClickListener(this)
        muteStoryView.setOnClickListener(this)
        storySummary.setOnClickListener(this)
        viewCount.setOnClickListener(this)

        // The creation button is shown unless the SDK config explicitly sets hideCreationButton to
        // true. A missing config therefore shows the button.
        if (AppConfig.Config.getInstance().sdkConfig?.hideCreationButton != true) {
            creationButton.visibility = View.VISIBLE

            val context = itemView.context
            val radius = 30f.dpToPx(context).toFloat()

            val gradient = GradientDrawable()
            gradient.colors = intArrayOf(Color.parseColor("#f85445"), Color.parseColor("#ec0eab"))
            AppConfig.Config.getInstance()
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the two left corners are rounded, by 30dp.
            gradient.cornerRadii = floatArrayOf(
                radius, radius,
                0f, 0f,
                0f, 0f,
                radius, radius
            )
            creationButton.background = gradient

            creationButton.setOnClickListener(this)
        } else {
            creationButton.visibility = View.GONE
        }

        loadBrandingIcon(itemView)

        // Style the call-to-action button from the config, falling back to a translucent outline
        clickToAction.run {
            // run yields true when a CTA style is configured and false otherwise, and takeIf
            // passes on only false. The default drawable below is therefore applied only when the
            // config has no ctaStyle.
            AppConfig.Config.getInstance().sdkConfig?.ctaStyle?.let {
                val drawable = GradientDrawable()
                // With both colours set the background is a left-to-right gradient. With only one
                // it is filled with that colour, and with neither it stays transparent.
                if (it.startColor != null && it.endColor != null) {
                    drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    drawable.colors = intArrayOf(it.startColor!!, it.endColor!!)
                } else if (it.startColor != null) {
                    drawable.setColor(it.startColor!!)
                } else if (it.endColor != null) {
                    drawable.setColor(it.endColor!!)
                }

                if (it.strokeColor != null && it.strokeWidth != null)
                    drawable.setStroke(it.strokeWidth!!, it.strokeColor!!)
                // Without a configured radius, Float.MAX_VALUE rounds the short sides fully into a
                // pill shape.
                drawable.cornerRadius = it.cornerRadius ?: Float.MAX_VALUE

                clickToAction.background = drawable

                it.textColor?.let { clickToAction.setTextColor(it) }

                // Full width replaces the width of the existing LinearLayout params with
                // MATCH_PARENT and keeps a 14dp end margin.
                if (it.fullWidth!!) {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        marginEnd = 14f.dpToPx(itemView.context)
                    }
                }
                true
            } ?: false
        }.takeIf { it == false }?.let {
            val startColor = Color.parseColor("#33FFFFFF")
            val endColor = Color.parseColor("#33FFFFFF")
            val strokeColor = Color.parseColor("#FFFFFF")

            GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    startColor,
                    endColor
                )
            ).apply {
                setStroke(1f.dpToPx(itemView.context), strokeColor)
                cornerRadius = Float.MAX_VALUE
            }.let {
                clickToAction.background = it
            }
        }

        clickToAction.setTypeFace(Typeface.DEFAULT_BOLD)
        clickToAction.setOnClickListener(this)

        // The indeterminate spinner is tinted with the white colour resource. SRC_IN keeps the
        // drawable's shape and replaces its colour.
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                itemView.context,
                ColorResources.behold_white
            ), PorterDuff.Mode.SRC_IN
        )
        bottomOffset = AppConfig.Config.getInstance().sdkConfig?.bottomOffset ?: 0
        val extraBottomMargin: Int = AppConfig.Config.getInstance().sdkConfig?.extraBottomMargin?.toInt() ?: 0
        // The interaction column is lifted by 38dp plus both configured offsets. For example, at
        // density 2 with extraBottomMargin 10 and bottomOffset 20, the margin is 76 + 10 + 20 =
        // 106 px.
        userInteractionLayout.layoutParams = (userInteractionLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            bottomMargin = 38f.dpToPx(itemView.context) + extraBottomMargin + bottomOffset
        }

        languageButton.visibility = View.GONE

        touchListener = object : View.OnTouchListener {
            val gd = GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // A double tap does nothing for stories that have no likes data.
                    if (storyDetails.likes != null) {
                        centerHeart.visibility = View.VISIBLE
                        storyLike.heartView.clearAnimation()
                        // The heart plays four steps in order: it appears at 0.8 scale over 100
                        // ms, grows to 1 over 100 ms, shrinks to 0.7 over 200 ms, then fades out
                        // over 350 ms.
                        val appear = storyLike.createAnimator(storyLike.heartView, 0.8f, 0.8f, 0f, 1f, true, 100)
                        val grow = storyLike.createAnimator(storyLike.heartView, 0.8f, 1f, 1f, 1f, true, 100)
                        val shrink = storyLike.createAnimator(storyLike.heartView, 1f, 0.7f, 1f, 1f, true, 200)
                        val fade = storyLike.createAnimator(storyLike.heartView, 0.7f, 0.7f, 1f, 0f, true, 350)
                        AnimatorSet().apply {
                            addListener(StoryLikeAnimatorListener(storyLike))
                            playSequentially(appear, grow, shrink, fade)
                            start()
                        }
                        // Forcing the flag to false makes toggleLike always take the like path, so
                        // a double tap never unlikes. The count rises by one and onLikeChanged
                        // receives true.
                        storyLike.storyLiked = false
                        toggleLike()
                    }

                    return super.onDoubleTap(e)
                }

                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    player?.let {
                        // A single tap flips playWhenReady. When the result is paused, the spinner
                        // is hidden and the play button shown. When it is playing, the play button
                        // is hidden.
                        it.playWhenReady = !it.playWhenReady
                        playButton.visibility =
                            if (!it.playWhenReady) {
                                setProgressBarVisibility(this@StoryViewHolder, View.GONE)
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }

                    return super.onSingleTapConfirmed(event)
                }
            })

            // Every event is consumed so that the detector receives the full down/up sequence it
            // needs to tell single taps from double taps.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                gd.onTouchEvent(event)

                return true
            }
        }
    }

    private fun loadBrandingIcon(view: View) {
        // A branding URL stored in preferences replaces the bundled logo. In both cases the logo
        // ends up visible.
        val logo = Sdk.getString(BRANDING_URL)

        if (logo != null) {
            partnerLogo.visibility = View.VISIBLE
            ImageLoader.loadImage(partnerLogo, logo)
        } else {
            partnerLogo.setImageDrawable(view.context.getDrawable(DrawableRes.ic_glance_dorririx_white))
            partnerLogo.visibility = View.VISIBLE
        }
    }

    private fun makeProgressBarVisible() {
        // Runs after the spinner delay and shows the spinner only if no hide request arrived in
        // the meantime.
        if (progressBarVisible) {
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun changeLikeCount(increment: Boolean) {
        // The count string is stripped of commas, parsed, raised by one and formatted with US
        // grouping, so "1,234" becomes "1,235". For a decrement, the original stored string is
        // shown again rather than a value one lower. If parsing fails, the displayed text stays
        // unchanged.
        storyDetails.likes?.count?.let {
            try {
                val likeCountWithoutCommas = it.split(',').joinToString("") { it }
                val parseInt = Integer.parseInt(likeCountWithoutCommas)

                if (increment) {
                    likeCount.text =
                        NumberFormat.getNumberInstance(Locale.US).format(parseInt + 1)
                } else {
                    likeCount.text = it
                }
            } catch (e: NumberFormatException) {
                // an unparsable count is left as it is
            }
        }
    }

    internal fun preparePlayer(url: String) {
        // Releases any earlier player first, so a holder owns at most one player at a time.
        releasePlayer()

        currentUrl = url
        val exo = ExoPlayerManager
        val context = itemView.context

        val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        val renderersFactory = CustomRenderersFactory(context)
        val bandwidthMeter = exo.getHelper().getBandwidthMeter(context)
        val loadControl = exo.getHelper().getLoadControl(context)
        val eventListener = PlayerEventLogger(context)

        // The bandwidth meter, load control and scaling mode come from the shared ExoPlayerManager
        // helper, so all pages share those settings.
        val rc = SimpleExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build().apply {
                setVideoScalingMode(exo.getHelper().getPlayerComponent(context))
                addListener(eventListener)
            }

        // A raw resource id takes priority over the URL. The resource is opened directly and
        // wrapped in a progressive source. Otherwise the URL is loaded through the shared helper's
        // data source factory.
        val mediaSource: MediaSource = if (rawResourceId != null) {
            val rawResourceDataSource = RawResourceDataSource(context)
            val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(rawResourceId!!))
            rawResourceDataSource.open(dataSpec)
            ProgressiveMediaSource.Factory(RawDataSourceFactory(rawResourceDataSource))
                .createMediaSource(MediaItem.fromUri(rawResourceDataSource.uri ?: Uri.EMPTY))
        } else {
            // The shared manager records which URL is playing only on the network path.
            ExoPlayerManager.currentUrl = url
            val videoUri = Uri.parse(url)
            // The load error policy allows a minimum of 3 retries before an error reaches the
            // player.
            ProgressiveMediaSource.Factory(exo.getHelper().getDataSourceFactory(context), CustomExtractorsFactory())
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(3))
                .createMediaSource(MediaItem.fromUri(videoUri))
        }

        // prepare is called with resetPosition and resetState both true, so the video starts from
        // the beginning. REPEAT_MODE_ALL then loops it until the page loses focus.
        rc.prepare(mediaSource, true, true)
        rc.repeatMode = Player.REPEAT_MODE_ALL
        playerView.player = rc
        exoErrorMessage = null
        playerView.setCustomErrorMessage(null)
        this.player = rc
        rc.addListener(PlayerEventListener(this))

        // Tapping the player's error message runs the retry listener bound to this holder.
        playerView.findViewById<View>(IdRes.exo_error_message).setOnClickListener(ErrorRetryListener(this))
    }

    internal fun toggleLike() {
        // An already-liked story falls back to its stored count, and an unliked one shows the
        // count plus one. The listener then receives the new state, which is the inverse of the
        // current flag, before the helper toggles the flag itself.
        if (storyLike.storyLiked) {
            changeLikeCount(false)
        } else {
            changeLikeCount(true)
        }
        clickObserver.onLikeChanged(storyDetails, storyLike.storyLiked.not())
        // The like button dips to 0.8, overshoots to 1.04, then bounces back to 1, with 150 ms per
        // step.
        AnimatorSet().apply {
            playSequentially(
                storyLike.createScaleAnimator(storyLike.likeView, 1f, 0.8f, null, 150, null),
                storyLike.createScaleAnimator(storyLike.likeView, 0.8f, 1.04f, null, 150, null),
                storyLike.createScaleAnimator(storyLike.likeView, 1.04f, 1f, BounceInterpolator(), 150, null)
            )
            start()
        }
        storyLike.toggle_state()
    }

    private fun updateMuteText() {
        // The label shows the icon for the current state: the unmute icon while sound is on and
        // the mute icon while muted.
        if (!muted) {
            muteStoryView.text = itemView.context.getString(StringRes.icon_unmute_2)
        } else {
            muteStoryView.text = itemView.context.getString(StringRes.icon_mute_behold)
        }
    }

    internal fun releasePlayer() {
        // The view is detached before release so that it never renders from a released player.
        playerView.player = null
        player?.release()
        player = null
    }

    internal fun resumePlayback() {
        isPausedByUser = false
        playerView.setCustomErrorMessage(null)
        player?.playWhenReady = true
        // prepare lets a player stuck in an error state load again once play is requested.
        player?.prepare()
    }

    private fun toggleSummary() {
        // Expanding saves the current visibilities of the about text and the CTA, hides both, and
        // lifts the line limit. Collapsing restores the saved visibilities and limits the summary
        // to 2 lines again.
        if (summaryCollapsed) {
            userAboutVisibility = userAbout.visibility
            clickToActionVisibility = clickToAction.visibility
            userAbout.visibility = View.GONE
            clickToAction.visibility = View.GONE
            storySummary.maxLines = Int.MAX_VALUE
        } else {
            userAbout.visibility = userAboutVisibility
            clickToAction.visibility = clickToActionVisibility
            storySummary.maxLines = 2
        }
        summaryCollapsed = !summaryCollapsed
    }

    private fun unmute() {
        // Turns off the fragment-wide isFeatureEnabled flag. If there is no player, the volume and
        // mute state stay unchanged.
        StoriesFragment.isFeatureEnabled = false
        player?.let {
            it.volume = if (volume == 0f) 0.5f else volume
            muted = false
        }
    }

    override fun onPlaybackStateChanged(playWhenReady: Boolean) {
        // Playback requested after releasePlayer rebuilds the player from currentUrl. Stories
        // without a video URL get no player.
        if (playWhenReady && player == null) {
            currentUrl?.let {
                preparePlayer(it)
            }
        }
        player?.playWhenReady = playWhenReady

        // Stats are sent only when playback stops for the same story that started, and only if a
        // player exists. The loop count and the pending id are reset in either case.
        if (playWhenReady.not() && pendingStoryId != null && pendingStoryId == storyId) {
            val args = Bundle()
            if (player != null) {
                var lengthSeenMs = player?.currentPosition ?: 0L
                // Seen time is the current position plus one duration for each counted loop. For
                // example, 4000 ms into a 10000 ms video after 2 loops gives 24000 ms, which is
                // reported as length_seen 24 s.
                lengthSeenMs += loopCount * (player?.duration ?: throw NullPointerException())
                args.putInt("loop_count", loopCount)
                args.putString("story_id", storyId)
                // A story counts as completed when the position equals the duration or when
                // isCompleted was already set.
                args.putBoolean(
                    "is_completed",
                    (player?.currentPosition ?: throw NullPointerException()) ==
                            (player ?: throw NullPointerException()).duration
                            || isCompleted
                )
                args.putInt("length_seen", (lengthSeenMs / 1000).toInt())
                args.putLong("length_seen_ms", lengthSeenMs)
                args.putLong("time_stamp", System.currentTimeMillis())
                args.putString("url", currentUrl)
                args.putLong("cacheBytes", cacheBytes)
                args.putLong("playCurPos", player?.currentPosition ?: throw NullPointerException())
                // playMaxPos is multiplied by 1000 when reported.
                args.putLong("playMaxPos", playMaxPos * 1000L)
                val exoPlayer = player ?: throw NullPointerException()
                val bufferedPosition: Long = exoPlayer.bufferedPosition
                val duration: Long = exoPlayer.duration
                // The buffered share is a percentage clamped to 0..100. For example, 3000 ms
                // buffered of 10000 ms gives 30. A zero duration gives 100, and an unknown
                // position or duration gives 0.
                val buffPer: Int = if (C.TIME_UNSET != bufferedPosition && C.TIME_UNSET != duration) {
                    (if (duration == 0L) 100 else Util.constrainValue((bufferedPosition * 100 / duration).toInt(),
                        0, 100)).toInt()
                } else {
                    0
                }
                args.putInt("bufPer", buffPer)
                args.putString("exoErrMsg", exoErrorMessage)

                clickObserver.onVideoSeen(args)
            }

            //reset loop count and story id
            this.loopCount = 0
            this.pendingStoryId = null
        } else if (playWhenReady) {
            playButton.visibility = View.GONE
            // Marks this story as started so that the next pause reports its stats.
            pendingStoryId = storyId
            currentUrl?.let {
                val cacheInstance = ExoPlayerManager
                // Starts caching the URL and records how many bytes are already cached.
                cacheInstance.getHelper().preCache(itemView.context, it)
                cacheBytes = cacheInstance.getHelper().getCachedBytes(itemView.context, it)
            }

            // Playback paused by the user resumes automatically only while the network is
            // available.
            if (isPausedByUser && itemView.context.isNetworkAvailable()) {
                exoErrorMessage = null
                resumePlayback()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes.like_button -> toggleLike()
            IdRes.download_button -> clickObserver.onDownloadClicked(storyDetails, DownloadClickCallback(this))
            IdRes.share_button -> clickObserver.onWhatsAppShareClicked(storyDetails, ShareClickListener(this))
            // The buy action needs a bound story id and throws if there is none.
            IdRes.click_to_action -> clickObserver.onBuyClicked(storyDetails, storyId ?: throw NullPointerException())
            IdRes.creation_button -> clickObserver.onCreatePostClicked()
            IdRes.story_summary -> toggleSummary()
            IdRes.user_name -> clickObserver.onProfileClicked(storyDetails)
            // Muting saves the current volume and sets it to 0, and unmuting restores it. If there
            // is no player, the mute state is left unchanged, and the label is refreshed in both
            // cases.
            IdRes.mute_audio -> {
                if (muted) {
                    unmute()
                } else {
                    player?.let {
                        volume = it.volume
                        it.volume = 0f
                        muted = true
                    }
                }
                updateMuteText()
            }
            IdRes.three_dots -> clickObserver.onReportClicked(storyDetails)
            // Tapping the view count toggles the summary, just as tapping the summary does.
            IdRes.view_count -> toggleSummary()
        }
    }

    /** Shows [story] on this page; its video plays once the page is focused. */
    internal fun bind(story: StoryDetails) {
        storyDetails = story
        storyId = story.id
        // Builds a fresh like helper from the listener's liked state and marks the button
        // activated to match.
        storyLike = StoryLikeHelper(likeButton, centerHeart, clickObserver.isLiked(story))
        likeButton.isActivated = storyLike.storyLiked
        userName.text = story.owner.userName
        storySummary.text = story.summary
        likeCount.text = story.likes?.count
        itemView.setOnTouchListener(touchListener)
        currentUrl = (story.media as? VideoDetails)?.videoUrl?.url
    }

    internal fun showPlayerError(message: String?) {
        // The message is kept for the stats bundle and also shown on the player view.
        exoErrorMessage = message
        playerView.setCustomErrorMessage(message)
    }

    /**
     * Switches the download button's own progress indicator on while a download is running.
     */
    internal fun setDownloadProgress(running: Boolean) =
        downloadButton.setProgressVisibility(if (running) View.VISIBLE else View.GONE)

    internal fun setShareProgress(running: Boolean) =
        shareButton.setProgressVisibility(if (running) View.VISIBLE else View.GONE)

    companion object {
        // Hiding takes effect at once and cancels any pending show. Showing waits 500 ms, so a
        // spinner that is hidden within that time never appears.
        fun setProgressBarVisibility(holder: StoryViewHolder, visibility: Int) {
            if (visibility == View.GONE) {
                holder.progressBarVisible = false
                holder.progressBar.visibility = visibility
            } else {
                holder.progressBarVisible = true
                holder.itemView.postDelayed(holder::makeProgressBarVisible, PROGRESS_BAR_PROPOSED_VISIBILITY_TIMEOUT)
            }
        }

        // The preferences key that holds the partner logo URL read by loadBrandingIcon.
        const val BRANDING_URL = "dorririx_branding_url"

        private const val PROGRESS_BAR_PROPOSED_VISIBILITY_TIMEOUT = 500L
    }
}
