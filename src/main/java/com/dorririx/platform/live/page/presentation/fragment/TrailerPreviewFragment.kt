/*
 * Shows a preview of an upcoming live stream's trailer, with the host's name and picture, a
 * thumbnail, a playable trailer video and a label saying when the stream starts. onCreate reads
 * the trailer data and owner config from arguments. onViewCreated fills the view and builds a
 * TrailerPreviewUiHandler that receives clicks and calls back into the TrailerPreviewActions
 * methods here. Profile, follow, message and open-stream actions are not handled here but posted
 * as events to a LiveSharedViewModel owned by the parent fragment. A one-second countdown
 * coroutine runs when the start is under an hour away; it is cancelled in onStop and restarted in
 * onStart.
 */
package com.dorririx.platform.live.page.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.visible
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.R
import com.dorririx.platform.base.wrapper.PlatformWrapper
import com.dorririx.platform.databinding.TrailerPreviewBinding
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewNavigationEvent
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewProductTilesConfig
import com.dorririx.platform.live.page.data.datasource.TrailerPreviewDataListener
import com.dorririx.platform.live.page.data.datasource.TrailerPreviewDataSource
import com.dorririx.platform.live.page.domain.parser.LiveTimeParser
import com.dorririx.platform.live.page.presentation.liveviews.TrailerPreviewActions
import com.dorririx.platform.live.page.presentation.liveviews.TrailerPreviewLongClickListener
import com.dorririx.platform.live.page.presentation.liveviews.TrailerPreviewTimeTextState
import com.dorririx.platform.live.page.presentation.liveviews.TrailerPreviewUiHandler
import com.dorririx.platform.live.trailer.data.models.TrailerData
import com.dorririx.platform.utility.LiveReminderDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class TrailerPreviewFragment : BaseFragment2(), TrailerPreviewActions,
    TrailerPreviewDataListener {

    companion object {

    }

    init {
        // Runs at construction, before any lifecycle callback; if no application context is held
        // yet, the delegate is simply not initialized here.
        AppContextHolder.applicationContext?.let { PlatformWrapper.delegate.initialize(it) }
    }


    /**
     * Assigned only at the end of onViewCreated, so lifecycle calls and timer ticks before that
     * reach no handler through the safe calls.
     */
    private var uiHandler: TrailerPreviewUiHandler? = null
    private var trailerData: TrailerData? = null
    /**
     * Created only when trailerData is present, so reminder loading and setting are skipped when
     * the arguments carry no trailer.
     */
    private var trailerDataSource: TrailerPreviewDataSource? = null
    /**
     * Supplies ownerId; profile, follow and remind-me events are only sent when it is non-null.
     */
    private var productTilesConfig: TrailerPreviewProductTilesConfig? = null
    /**
     * At most one countdown job is kept, since setupTimer cancels the previous one before
     * launching a new one.
     */
    private var timerJob: Job? = null
    /**
     * Resolved lazily against the parent fragment, so the first access throws if this fragment is
     * not hosted inside another fragment.
     */
    private val liveSharedViewModel by viewModels<LiveSharedViewModel>(ownerProducer = { requireParentFragment() })
    fun getLayoutId(): Int = R.id.status_bar_view
    /**
     * Only hides the pop-ups and does not leave the screen; leaving goes through closeFragment.
     */
    override fun onCloseClicked() {
        uiHandler?.hidePopUps()
    }

    override fun closeFragment() {
        // Pops the parent's child back stack, on which this preview is assumed to sit; without a
        // parent nothing happens.
        parentFragment?.let {
            it.childFragmentManager.popBackStack()
        }
    }

    override fun onProfileClicked() {
        val ownerId = productTilesConfig?.ownerId
        if (ownerId != null) {
            liveSharedViewModel.onTrailerPreviewNavigation(
                TrailerPreviewNavigationEvent(
                    type = TrailerPreviewNavigationEvent.Type.OPEN_PROFILE,
                    targetId = ownerId
                )
            )
        }
    }

    override fun onLiveNowClicked() {
        // Sent even when trailerData is null, in which case the stream id and title in the event
        // are null.
        liveSharedViewModel.onTrailerPreviewNavigation(
            TrailerPreviewNavigationEvent(
                type = TrailerPreviewNavigationEvent.Type.OPEN_STREAM,
                streamId = trailerData?.streamId,
                streamTitle = trailerData?.title
            )
        )
    }

    override fun onRemindMeClicked() {
        // Pop-ups are hidden before the event is posted, so they are gone whatever the owner id
        // is.
        uiHandler?.hidePopUps()
        val ownerId = productTilesConfig?.ownerId
        if (ownerId != null) {
            liveSharedViewModel.onTrailerPreviewNavigation(
                TrailerPreviewNavigationEvent(
                    type = TrailerPreviewNavigationEvent.Type.MESSAGE,
                    targetId = ownerId
                )
            )
        }
    }

    override fun onSetReminderClicked() {
        trailerData?.let {
            // Launched in the view lifecycle scope so the call is cancelled when the view is
            // destroyed; viewLifecycleOwner throws if no view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                trailerDataSource?.setReminder(it)
            }
        }

    }

    private val reminderDaoHelper = LiveReminderDaoHelper()
    private lateinit var binding: TrailerPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave both fields null, which later skips most of the view
            // filling, the data source and the timer.
            trailerData = it.getParcelable("TRAILER_DATA_KEY")
            productTilesConfig = it.getParcelable("PRODUCT_CONFIG_DATA_KEY")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrailerPreviewBinding.inflate(layoutInflater, container, false)
        binding.videoView.setDataBinding(PlatformComponentHolder.getComponent().provideVideoDataBinding())
        binding.videoView.initPlayer()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The player is paused and released on every pause, while onResume only calls play on the
        // same view.
        uiHandler?.binding?.let {
            it.videoView.pause(false)
            it.videoView.release()
        }
    }

    override fun onResume() {
        super.onResume()
        uiHandler?.binding?.videoView?.play()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here, and checking isCancelled in onStart, lets the countdown resume after
        // the screen returns to the foreground.
        timerJob?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // With no job yet, or one that finished on its own, isCancelled is false and no countdown
        // starts here.
        if (timerJob?.isCancelled == true) {
            setupTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoView.setDataBinding(
            PlatformComponentHolder.getComponent().provideVideoDataBinding()
        )
        binding.videoView.initPlayer()
        trailerData?.let {
            // The fragment is passed as the data source's listener, together with the shared
            // reminder helper.
            trailerDataSource = TrailerPreviewDataSource(this@TrailerPreviewFragment, reminderDaoHelper)
        }
        val trailerHandler =
            TrailerPreviewUiHandler(requireContext(), binding, trailerData, this)
        // With the remind-me feature off, both entry points to it are hidden.
        if (!trailerHandler.featureRegistry.remindMeFeature.isEnabled()) {
            binding.tvRemindMeFrame.gone()
            binding.reminderMePopUpOptionFrame.gone()
        }
        // Player and click events go to the handler, which decides what to do and calls the action
        // methods of this fragment back.
        binding.videoView.setListeners(trailerHandler.playerListener, trailerHandler.progressListener)
        binding.watchAgain.setOnClickListener { trailerHandler.onWatchAgainClicked() }
        binding.ivClosePreview.setOnClickListener { trailerHandler.onClosePreviewClicked() }
        binding.ivClose.setOnClickListener { trailerHandler.onCloseClicked() }
        binding.reminderMePopUpOptionFrame.setOnClickListener { trailerHandler.onReminderPopUpClicked() }
        binding.tvRemindMeFrame.setOnClickListener { trailerHandler.onRemindMeClicked() }
        binding.userImage.setOnClickListener { trailerHandler.onProfileClicked() }
        binding.userName.setOnClickListener { trailerHandler.onProfileClicked() }
        binding.tvFollow.setOnClickListener { trailerHandler.onFollowClicked() }
        trailerData?.let {
            it.title?.also { title ->
                binding.title.text = title
            }
            val imageUrl = it.userImageUrl
            Glide.with(binding.userImage).load(imageUrl).circleCrop().into(binding.userImage)

            // Taken once, so all the range checks below compare against the same instant.
            val time = System.currentTimeMillis()
            // Live start time decides the "live in" label and its text
            val liveState = it.liveStartTime?.let { liveTime ->
                when {
                    // Example with now at 10:00: a start at 9:50 gives LIVE_NOW, 10:45 gives
                    // WITHIN_SIXTY_MIN since 11:00 is past it, and 11:30 gives OTHER with "Today |
                    // 11:30 AM". A start equal to now is not past it and falls into the
                    // sixty-minute range. Zero or negative times drop out of the when to INVALID.
                    liveTime > 0 -> {
                        if (time > liveTime) {
                            return@let Pair("", TrailerPreviewTimeTextState.LIVE_NOW)
                        } else if (time + TimeUnit.MINUTES.toMillis(60) > liveTime) {
                            return@let Pair("", TrailerPreviewTimeTextState.WITHIN_SIXTY_MIN)
                        } else {
                            // The calendar uses the default time zone, while the AM/PM marker and
                            // month names are fixed to English.
                            val calendar: Calendar = Calendar.getInstance()
                            calendar.timeInMillis = liveTime
                            val amPmText =
                                calendar.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.ENGLISH)
                            val timeText = String.format(
                                "%02d:%02d",
                                // Calendar.HOUR is 0 at twelve o'clock on the 12-hour clock
                                calendar.get(Calendar.HOUR).let { hour -> if (hour == 0) 12 else hour },
                                calendar.get(Calendar.MINUTE)
                            ) + " $amPmText"
                            // On other days the label is the short month name, the day of month
                            // and the time, separated by " | ".
                            val liveTimeText = if (!LiveTimeParser.isToday(time, liveTime)) {
                                val month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH)
                                "${month.orEmpty()} ${calendar.get(Calendar.DAY_OF_MONTH)} | $timeText"
                            } else
                                "Today | $timeText"

                            return@let Pair(liveTimeText, TrailerPreviewTimeTextState.OTHER)
                        }
                    }
                }
                return@let Pair(null, TrailerPreviewTimeTextState.INVALID)
            } ?: Pair(null, TrailerPreviewTimeTextState.INVALID)

            // Only OTHER carries text; the other states use null or an empty string.
            val timeText = liveState.first
            when (liveState.second) {
                TrailerPreviewTimeTextState.LIVE_NOW -> trailerHandler.showLiveNow()
                TrailerPreviewTimeTextState.WITHIN_SIXTY_MIN -> {
                    binding.tvLiveInText.background =
                        ContextCompat.getDrawable(trailerHandler.context, R.drawable.rounded_corner_red_15dp)
                    // The handler's listener is this fragment, so this starts the countdown
                    // through setupTimer.
                    trailerHandler.listener.setupTimer()
                }
                TrailerPreviewTimeTextState.OTHER -> {
                    binding.tvLiveInText.background =
                        ContextCompat.getDrawable(trailerHandler.context, R.drawable.rounded_corner_white_15dp)
                    binding.tvLiveInText.text = timeText
                    binding.tvLiveInText.visible()
                }
                TrailerPreviewTimeTextState.INVALID -> binding.tvLiveInText.gone()
            }
            val imageSrc = it.contextTrailer?.thumbnailUrl
            // Both branches show the thumbnail view, using the trailer thumbnail when set and
            // falling back to the host's image.
            when {
                imageSrc != null -> {
                    binding.trailerThumbnail.visible()
                    Glide.with(binding.trailerThumbnail).load(it.contextTrailer?.thumbnailUrl).into(binding.trailerThumbnail)
                }
                else -> {
                    binding.trailerThumbnail.visible()
                    Glide.with(binding.trailerThumbnail).load(imageUrl).into(binding.trailerThumbnail)
                }
            }
            it.userName?.also { userName ->
                binding.userName.text = userName
            }
            it.contextTrailer?.let { contextData ->
                val videoUrl =
                    contextData.videoData?.getVideoUrl(0, false)
                binding.videoView.setVideoData(
                    videoUrl,
                    contextData.id,
                    contextData.thumbnailUrl,
                    contextData.videoData
                )
                binding.videoView.setOnLongClickListener(TrailerPreviewLongClickListener(trailerHandler))
                binding.videoView.setOnTouchListener { _, event -> trailerHandler.onVideoTouched(event) }
                binding.videoView.visible()
            } ?: kotlin.run {
                binding.progressBar.gone()
                binding.tvVideoProgress.gone()
            }
        }
        uiHandler = trailerHandler
        handleReminder()

    }

    private fun handleReminder() {
        // Skipped when no trailer data was passed.
        trailerData?.let { data ->
            viewLifecycleOwner.lifecycleScope.launch {
                trailerDataSource?.loadReminderState(data)
            }
        }
    }

    override fun onFollowClicked() {
        val ownerId = productTilesConfig?.ownerId
        if (ownerId != null) {
            liveSharedViewModel.onTrailerPreviewNavigation(
                TrailerPreviewNavigationEvent(
                    type = TrailerPreviewNavigationEvent.Type.FOLLOW,
                    targetId = ownerId,
                    followInfo = trailerData?.userName
                )
            )
        }
    }

    override fun setupTimer() {
        // Returns without starting anything when there is no start time, so an older job keeps
        // running untouched.
        val liveTime = trailerData?.liveStartTime ?: return
        val endTime = trailerData?.liveStartTime ?: 0L
        timerJob?.cancel()
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            updateRemainingTime(endTime)
        }
    }

    private suspend fun updateRemainingTime(endTime: Long) {
        withContext(Dispatchers.Main) {
            // The remaining time is recomputed from the clock on every tick, so a late delay does
            // not make the countdown drift. The first tick always runs, so a countdown restarted
            // after the start time has passed still switches to live now.
            do {
                // Example: 754,300 ms left gives 12 minutes and 34 seconds, shown as "12" and
                // "34". Long division truncates toward zero, so -500 ms still reads 00:00.
                val remainingMillis = endTime - System.currentTimeMillis()
                // The modulo wraps anything above 59 minutes, but the countdown starts only when
                // under sixty minutes remain.
                val minutesLeft = (remainingMillis / 60000) % 60
                val secondsLeft = (remainingMillis / 1000) % 60
                // The "00" pattern pads single digits, so 5 is shown as "05".
                val df = DecimalFormat("00")
                uiHandler?.updateLiveInText(
                    TrailerPreviewTimeTextState.WITHIN_SIXTY_MIN,
                    getString(
                        R.string.live_in_dynamic_text,
                        df.format(minutesLeft),
                        df.format(secondsLeft)
                    )
                )
                // In the tick that reaches the start time, the live-now state replaces the
                // countdown text just written.
                if (remainingMillis <= 0) {
                    uiHandler?.updateLiveInText(
                        TrailerPreviewTimeTextState.LIVE_NOW,
                        null
                    )
                }
                // The delay is where cancellation from onStop or setupTimer ends the loop; at
                // exactly zero remaining one more tick runs before it stops.
                delay(1000)
            } while (remainingMillis >= 0)
        }
    }
}
