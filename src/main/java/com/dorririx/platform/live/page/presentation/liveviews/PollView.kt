/*
 * Shows a two-option live poll over the stream. bindPollData fills in the question and options and
 * starts a countdown coroutine that ticks once a second. When the countdown reaches zero, a
 * fetching overlay shows for five seconds and then the results appear. An answer from
 * onOptionClicked is stored in the answered-poll DAO on the IO dispatcher and sent through
 * liveStoryController. Results are drawn by moving a guideline and swapping the option labels for
 * alternates with percentages. Poll state (id, message data, answered flag, result fractions)
 * lives in PollDataBinding, which resetPoll clears while also cancelling both timer jobs and
 * hiding the widget.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.dorririx.common.extentions.clearText
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.hide
import com.dorririx.common.extentions.visible
import com.dorririx.common.live.comment.presentation.PollProgressListener
import com.dorririx.common.live2.rtmmodel.PollMessageData
import com.dorririx.common.live2.rtmmodel.PollRtm
import com.dorririx.common.utils.DimenUtils
import com.dorririx.common.utils.FontCache
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.PollViewBinding
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.domain.PollViewerLogger
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamViewBase
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveWidget
import com.dorririx.platform.live.page.presentation.liveviews.databinding.PollDataBinding
import com.dorririx.platform.live.page.presentation.liveviews.header.data.dao.PollAnsweredDao
import com.dorririx.platform.live.page.presentation.liveviews.header.data.dao.PollAnsweredHistoryModel
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PollView : LiveStreamViewBase, LiveWidget {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    var liveStreamVisible = false

    /**
     * The DAO lookup runs on the IO dispatcher and the UI work runs on Main. Nothing changes on
     * screen unless the poll panel is open. A server showResult flag takes precedence: it cancels
     * the pending five-second job and shows the final results, including the end log. A local
     * answer alone only redraws the current fractions, with no log.
     */
    override fun updatePollResult() {
        widgetCoroutineScope?.launch(Dispatchers.IO) {
            val hasOptedForResults = pollAnsweredHistory.getAnsweredPoll(pollDataBinding.pollId.toString()) != null
            withContext(Dispatchers.Main) {
                if (hasOptedForResults) {
                    pollDataBinding.isAnswered = true
                }
                if (isPollViewVisible()) {
                    if ((pollData?.showResult == true) || pollDataBinding.isAnswered) {
                        if (pollData?.showResult == true) {
                            pollTimeEndedJob?.cancel()
                            showPollResults()
                        } else {
                            val result = pollDataBinding.getResultFractions()
                            showResults(result.first, result.second)
                        }
                    }
                }
            }
        }
    }

    override fun isLiveStreamVisible(): Boolean {
        return this.liveStreamVisible
    }

    val binding: PollViewBinding
    /**
     * Seconds left on the timer. Zero means the countdown has finished, and several methods use
     * that to decide whether the timer group stays visible.
     */
    var pollProgress: Int = DEFAULT_ZERO
    /**
     * Divisor in setPollProgress for the progress bar. It is set from the poll's duration in
     * bindPollData.
     */
    var pollDurationSeconds: Int = DEFAULT_ZERO
    var pollProgressListener: PollProgressListener? = null

    /**
     * Holds the five-second wait between the countdown reaching zero and showPollResults.
     * updatePollResult cancels it when server results arrive first, and resetPoll cancels it on
     * reset.
     */
    var pollTimeEndedJob: Job? = null
    val resourceProvider: ResourceProvider by lazy { (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider() }
    val pollViewerLogger: PollViewerLogger by lazy { PlatformComponentHolder.getComponent().pollViewerLogger() }
    /**
     * Lazy, so it is first created by the resetPoll call inside the constructor, after binding has
     * been assigned.
     */
    private val pollDataBinding by lazy { PollDataBinding(this, pollViewerLogger) }
    private val pollData: PollMessageData?
        get() = pollDataBinding.pollMessageData
    val pollAnsweredHistory: PollAnsweredDao by lazy { PlatformComponentHolder.getComponent().pollAnsweredDao() }
    /**
     * Set only by showPollResults. closePoll uses it to choose between a full reset and collapsing
     * the poll to its icon.
     */
    var resultShown = false
    /**
     * The running countdown coroutine. It is cancelled before a new poll is bound and on reset, so
     * only one countdown ticks at a time.
     */
    var countdownJob: Job? = null

    override val widgetViewConfig: LiveWidgetViewConfig? get() = liveWidgetViewConfig

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_poll_view, this)
        binding = PollViewBinding.bind(this)
        pollDurationSeconds = 30
        pollProgress = 30
        // Starts the widget cleared and hidden until bindPollData supplies a poll.
        resetPoll()

        val resourceProvider = (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
        // The outcome of the svg check is not used
        try {
            if (resourceProvider.getResources().getResourceTypeName(-2).contains("raw")) {
                val typedValue = TypedValue()
                resourceProvider.getResources().getValue(-2, typedValue, true)
                typedValue.string.toString().lowercase().endsWith(".svg")
            }
        } catch (e: Resources.NotFoundException) {
        }

        // Timer font, loaded through the shared typeface cache
        val pathParts = "fonts/roboto-medium.ttf".split("/")
        val fontResourceProvider = (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
        val fontName = pathParts.last()
        // Typefaces are cached by file name, so every PollView reuses one instance. If loading
        // fails, typeface stays null and the TextView keeps its default font.
        var typeface = FontCache.cache.get(fontName)
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(fontResourceProvider.getAssets(), "fonts/roboto-medium.ttf")
                FontCache.cache.put(fontName, typeface)
            } catch (e: Exception) {
            }
        }
        binding.pollTimer.typeface = typeface
        // The progress bar works on a 0..1000 scale, so 1000 draws a full ring before any poll is
        // bound.
        binding.pollTimerProgress.setProgress(1000, true)

        binding.hidePollButton.setOnClickListener { closePoll("close") }
        // The start button is option 1 and the end button is option 2. These numbers are stored in
        // history and sent as the answer.
        binding.start.setOnClickListener { onOptionClicked(1) }
        binding.end.setOnClickListener { onOptionClicked(2) }
        binding.pollBgView.setOnClickListener { onOutsideTap() }
        binding.pollIconView.setOnClickListener { onPollIconClicked() }
        binding.pollText.setOnClickListener { onPollIconClicked() }


        // Rounded, translucent black background (15dp corners) for the overlay shown while results
        // are being fetched.
        val shapeDrawable = GradientDrawable()
        shapeDrawable.setColor(this.resourceProvider.getColor(R.color.black_o_80))
        shapeDrawable.cornerRadius = DimenUtils.dpToPx(15).toFloat()
        binding.fetchingResultsLayout.background = shapeDrawable
    }

    override fun isPollShowing(): Boolean {
        // Counts as showing when either the full panel or the collapsed icon is visible.
        return binding.pollViewGroup.visibility == View.VISIBLE || binding.pollIconGroup.visibility == View.VISIBLE
    }

    override fun resetWidget() {
        // Hides the icon, notifies the listener and clears the poll before the base reset runs.
        onOutsideTap()
        this.liveStreamVisible = false
        super.resetWidget()
    }

    // Named apart on the JVM from the pollProgress property's setter.
    @JvmName("applyPollProgress")
    private fun setPollProgress(progress: Int) {
        pollProgress = progress
        binding.pollTimer.text = "$progress"
        // Example: 12 seconds left of a 30-second poll gives 0.4, so the bar is set to 400 of
        // 1000.
        val changeInProgress: Float = progress.toFloat() / pollDurationSeconds
        binding.pollTimerProgress.setProgress((1000 * changeInProgress).toInt(), true)
    }

    private fun showPollResults() {
        binding.fetchingResultsLayout.gone()
        val result = pollDataBinding.getResultFractions()
        showResults(result.first, result.second)
        resultShown = true
        // The poll-ended event is logged only from here, together with the fractions that were
        // drawn.
        pollDataBinding.logPollEnded(result.first, result.second)
    }

    fun onOutsideTap() {
        binding.pollIconGroup.gone()
        pollProgressListener?.onPollHidden()
        resetPoll()
        if (isPollViewVisible()) pollDataBinding.logPollClosed("outside_tap")
    }

    fun isPollViewVisible() = binding.pollViewGroup.visibility == View.VISIBLE

    fun closePoll(reason: String) {
        pollDataBinding.logPollClosed(reason)
        binding.pollViewGroup.hide()
        binding.pollTimerGroup.hide()
        // Once results are final, closing discards the poll entirely. Otherwise it collapses to
        // the icon, so the viewer can reopen it through onPollIconClicked.
        if ((pollData?.showResult == true) || resultShown) {
            resetPoll()
        } else {
            binding.pollIconGroup.visible()
        }
        pollProgressListener?.onPollHidden()
    }

    fun onOptionClicked(option: Int) {
        // The answered flag is set before any coroutine starts, so a second tap is ignored even
        // before the history insert completes.
        if (pollDataBinding.isAnswered) return
        pollDataBinding.isAnswered = true
        widgetCoroutineScope?.launch(Dispatchers.IO) {
            // Nothing is written to history when the poll has no id.
            pollDataBinding.pollId?.let {
                pollAnsweredHistory.insert(
                    PollAnsweredHistoryModel(
                        id = it,
                        result = option,
                        time = System.currentTimeMillis()
                    )
                )
            }
        }
        // Results are drawn immediately from PollDataBinding's fractions, without waiting for the
        // insert or the submit call.
        val result = pollDataBinding.getResultFractions()
        showResults(result.first, result.second)
        widgetCoroutineScope?.launch {
            // The poll id is passed as the second argument of submitPollAnswer.
            pollDataBinding.pollId?.let { createdAt ->
                liveStoryController?.submitPollAnswer(option.toString(), createdAt)
            }
        }

        pollDataBinding.logPollAnswered(option)
    }

    fun onPollIconClicked() {
        binding.pollIconGroup.gone()
        // The timer is left hidden when the countdown has already ended.
        if (pollProgress != 0) {
            binding.pollTimerGroup.visible()
        }
        binding.pollViewGroup.visible()
        pollDataBinding.logPollIconClicked()
        pollProgressListener?.onPollShown()
    }

    fun resetOptionEnd() {
        binding.end.background = AppCompatResources.getDrawable(context, R.drawable.bg_poll_option_end)
        binding.result2.setTextColor(resourceProvider.getColor(R.color.black))
    }

    fun resetOptionStart() {
        binding.start.background = AppCompatResources.getDrawable(context, R.drawable.bg_poll_option_start)
        binding.result1.setTextColor(resourceProvider.getColor(R.color.black))
    }

    fun applyGradientAlt() {
        // The gradient spans the measured width of the label text and its text size. The same
        // shader goes on the alternate label, so both look the same.
        val textWidth = binding.option2.paint.measureText(binding.option2.text.toString())
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            textWidth,
            binding.option2.textSize,
            intArrayOf(PollGradient.startColor, PollGradient.endColor),
            null,
            Shader.TileMode.CLAMP
        )
        binding.option2.paint.shader = textShader
        binding.optionAlt2.paint.shader = textShader
    }

    override fun bindPollData(pollData: PollMessageData?) {
        // A null message is ignored, and the poll currently on screen stays as it is.
        if (pollData == null) return

        isVisible = true
        pollProgressListener?.onPollShown()
        // The duration is truncated to whole seconds.
        pollDurationSeconds = pollData.duration.toInt()
        binding.question.text = pollData.question
        // getOrNull leaves a label's text null when the message carries fewer than two options.
        binding.option1.text = pollData.options.getOrNull(0)?.first
        binding.option2.text = pollData.options.getOrNull(1)?.first
        binding.optionAlt1.text = pollData.options.getOrNull(0)?.first
        binding.optionAlt2.text = pollData.options.getOrNull(1)?.first
        resetOptionStart()
        resetOptionEnd()
        binding.guideline.setGuidelinePercent(0.5f)
        binding.divider.setBackgroundColor(resourceProvider.getColor(R.color.grey_topic))
        setPollProgress(30)
        binding.optionAlt1.gone()
        binding.optionAlt2.gone()
        binding.result1.gone()
        binding.result2.gone()
        binding.pollIconGroup.gone()
        binding.option1.visible()
        binding.option2.visible()
        if (pollProgress != 0) {
            binding.pollTimerGroup.visible()
        }
        binding.pollViewGroup.visible()
        applyGradientOption()
        applyGradientAlt()
        countdownJob?.cancel()
        // Counts down from the duration to zero inclusive, one step per second. For example, a
        // duration of 3 shows 3, 2, 1 and 0. At zero there are two cases. If the panel is open,
        // the option buttons are disabled and results are scheduled after a five-second overlay.
        // If the poll is collapsed to its icon, the poll is dismissed through onOutsideTap
        // instead.
        countdownJob = widgetCoroutineScope?.launch {
            var progress = pollDurationSeconds
            while (progress >= 0) {
                setPollProgress(progress)
                if (progress == 0 && isPollViewVisible()) {
                    binding.start.isClickable = false
                    binding.end.isClickable = false
                    pollTimeEndedJob?.cancel()
                    pollTimeEndedJob = widgetCoroutineScope?.launch(Dispatchers.Main) {
                        binding.fetchingResultsLayout.visible()
                        delay(5000)
                        showPollResults()
                    }
                } else if (progress == 0 && binding.pollIconGroup.isVisible) {
                    onOutsideTap()
                }
                // The delay also runs after zero. The loop then exits because progress drops to
                // -1.
                delay(TimeUnit.SECONDS.toMillis(1))
                progress--
            }
        }
        pollDataBinding.logPollRendered()

    }

    /**
     * Mirrors applyGradientAlt for the first option's labels.
     */
    fun applyGradientOption() {
        val textWidth = binding.option1.paint.measureText(binding.option1.text.toString())
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            textWidth,
            binding.option1.textSize,
            intArrayOf(PollGradient.startColor, PollGradient.endColor),
            null,
            Shader.TileMode.CLAMP
        )
        binding.option1.paint.shader = textShader
        binding.optionAlt1.paint.shader = textShader
    }

    fun showResults(progressOption1: Float, progressOption2: Float) {
        // Clamps the first option's share to 0.3..0.7, so neither side collapses. For example, 0.9
        // becomes 0.7, 0.1 becomes 0.3 and 0.55 stays 0.55.
        val finalValueForBar = max(min(progressOption1, 0.7f), 0.3f)
        binding.guideline.setGuidelinePercent(finalValueForBar)
        val roundedUps = pollDataBinding.getRoundedPercentages(progressOption1, progressOption2)
        val percentOption1 = "${roundedUps.first}%"
        binding.result1.text = percentOption1
        val percentOption2 = "${roundedUps.second}%"
        binding.result2.text = percentOption2

        val result1 = roundedUps.first
        val result2 = roundedUps.second
        // The comparison uses the rounded percentages. A tie such as 50/50 falls into the else
        // branch, which highlights option 2.
        val isResultFirstLarger = result1 > result2
        if (isResultFirstLarger) {
            resetOptionEnd()
            applyGradientAlt()
            val gradientDrawable1 = AppCompatResources.getDrawable(context, R.drawable.bg_poll_option_start_result)
            binding.start.background = gradientDrawable1
            // The gradient shader is cleared so that the white text color actually shows on the
            // highlighted side.
            binding.optionAlt1.paint.shader = null
            binding.optionAlt1.setTextColor(resourceProvider.getColor(R.color.white))
            binding.result1.setTextColor(resourceProvider.getColor(R.color.white))
        } else {
            resetOptionStart()
            applyGradientOption()
            val gradientDrawable2 = AppCompatResources.getDrawable(context, R.drawable.bg_poll_option_end_result)
            binding.end.background = gradientDrawable2
            binding.optionAlt2.paint.shader = null
            binding.optionAlt2.setTextColor(resourceProvider.getColor(R.color.white))
            binding.result2.setTextColor(resourceProvider.getColor(R.color.white))
        }

        binding.divider.setBackgroundColor(resourceProvider.getColor(R.color.white))
        binding.option1.gone()
        binding.option2.gone()
        binding.optionAlt1.visible()
        binding.optionAlt2.visible()
        binding.result1.visible()
        binding.result2.visible()
        // INVISIBLE rather than gone, so the timer's layout space stays in place after the
        // countdown ends.
        if (pollProgress == 0) {
            binding.pollTimerGroup.visibility = View.INVISIBLE
        }
    }

    fun onPollRtmMessage(pollRtm: PollRtm?) {
        // All handling of incoming poll messages is delegated to PollDataBinding.
        pollDataBinding.handlePollRtm(pollRtm)
    }

    /**
     * Clears all labels and state and cancels both coroutines. It also re-enables the option
     * buttons that the countdown disables at zero. Setting isVisible to false hides the whole
     * widget until bindPollData shows it again.
     */
    override fun resetPoll() {
        binding.result1.clearText()
        binding.result2.clearText()
        binding.optionAlt1.clearText()
        binding.optionAlt2.clearText()
        binding.option1.clearText()
        binding.option2.clearText()
        binding.question.clearText()
        binding.guideline.setGuidelinePercent(0.5f)
        pollDataBinding.reset()
        binding.pollViewGroup.hide()
        binding.pollTimerGroup.hide()

        pollTimeEndedJob?.cancel()
        countdownJob?.cancel()

        binding.fetchingResultsLayout.gone()
        binding.start.isClickable = true
        binding.end.isClickable = true
        resultShown = false
        isVisible = false
    }


}
