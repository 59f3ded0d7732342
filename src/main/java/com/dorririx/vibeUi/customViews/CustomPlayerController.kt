/*
 * Player controls view that inflates its layout and routes seek bar, expand/collapse and
 * play/pause touches to callbacks the owner assigns. The seek bar's progress is treated as a
 * percentage and mapped to a position using totalDuration. setCurrentDuration does the reverse and
 * also writes a formatted timestamp into two text views. The private paused setter swaps the
 * play/pause icon and then fires onInteraction and onPlayPause. totalDuration should be set before
 * seeking or progress updates give useful values.
 */
package com.dorririx.vibeUi.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.common.extentions.setClickListener
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.databinding.LayoutCustomControlsBinding

internal class CustomPlayerController : ConstraintLayout {
    // region Public Variables
    var totalDuration: Long = 0
    var onSeek: ((Long) -> Unit)? = null
    var onPlayPause: ((Boolean) -> Unit)? = null
    var expandCollapseListener: ((Boolean) -> Unit)? = null
    var onInteraction: (() -> Unit)? = null
    private val binding: LayoutCustomControlsBinding
    // endregion

    companion object {
        private const val defaultValue = 0
    }

    // region constructors
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = defaultValue
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_controls, this)
        binding = LayoutCustomControlsBinding.bind(this)

        binding.let {
            it.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Example: progress 25 with totalDuration 200000 gives 0.25 and a seek to
                        // 50000. With totalDuration 0, every seek goes to 0.
                        val progressPercentage = progress.toFloat() / 100
                        val seekToPosition = (totalDuration * progressPercentage).toLong()
                        onSeek?.invoke(seekToPosition)
                    }
                    // Programmatic progress changes, such as those from setCurrentDuration, only
                    // move the bar: they leave the paused state and the callbacks alone.
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Any drag on the seek bar counts as an interaction.
                    onInteraction?.invoke()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }

            })

            it.expandedControlsDismissView.setClickListener {
                expandCollapseListener?.invoke(false)
            }
            binding!!.seekBar.setOnTouchListener(ControllerTouchListener(this))
            it.collapsedControlsContainer.setClickListener {
                expandCollapseListener?.invoke(true)
            }
            it.expandedTouchView.setOnClickListener {
                togglePause()
            }
            it.playPause.setOnClickListener {
                togglePause()
            }
        }
    }
    // endregion

    private var paused: Boolean = false
        /**
         * The setter runs only on assignment, so the initial false leaves the layout's icon alone.
         * Order: icon, then onInteraction, then onPlayPause with the new value.
         */
        private set(value) {
            field = value
            if (value) {
                binding.playPause.setImageResource(R.drawable.ic_play_vibe)
            } else {
                binding.playPause.setImageResource(R.drawable.ic_pause_vibe)
            }
            onInteraction?.invoke()
            onPlayPause?.invoke(field)
        }

    fun setCurrentDuration(currentDuration: Long) {
        // Guards against dividing by zero. With totalDuration 0 the bars stay put but the
        // timestamp text is still updated.
        if (totalDuration != 0L) {
            // Example: 30000 of 120000 gives 25. A currentDuration past totalDuration gives a
            // value above 100.
            val progress = (currentDuration.toFloat() / totalDuration * 100).toInt()
            binding.seekBar.progress = progress
            binding.playerProgressBar.progress = progress
        }

        // Example: 3725000 gives hours 1, minutes 2 and seconds 5, so the text is "01:02:05".
        // Under an hour, only MM:SS is shown.
        val hours = (currentDuration / (60 * 60 * 1000)).toInt()
        val minutes = (currentDuration % (60 * 60 * 1000)).toInt() / (60 * 1000)
        val seconds = ((currentDuration % (60 * 60 * 1000)) % (60 * 1000) / 1000).toInt()

        val timeStamp: String = if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }

        binding.playTimerView.text = timeStamp
        binding.playerProgressText.text = timeStamp
    }

    private fun togglePause() {
        // Each tap on either view flips paused and runs the setter's icon change and callbacks.
        paused = !paused
    }
}
