package com.dorririx.platform.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The ad countdown ring's view binding (layout circular_timer_view, merged into the view): the seconds and the ring. */
class CircularTimerViewBinding(private val rootView: ConstraintLayout, val circularTimerText: TextView, val progressCircular: ProgressBar) :
    ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** The "ad starts in" countdown's view binding (layout ad_trigger_count_view, merged into the view): the label and the seconds. */
class AdTriggerCountViewBinding(private val rootView: ConstraintLayout, val adTimerText: TextView, val adTimerTextValue: TextView) :
    ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun bind(view: View) = AdTriggerCountViewBinding(view as ConstraintLayout, view.findViewById(R.id.ad_timer_text),
            view.findViewById(R.id.ad_timer_text_value))
    }
}
