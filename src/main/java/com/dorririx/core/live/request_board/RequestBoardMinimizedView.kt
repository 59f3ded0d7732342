/*
 * Inflates the minimized request board layout into this LinearLayout when it is built, then shows
 * a time string from the caller in its timer text view.
 */
package com.dorririx.core.live.request_board

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorririx.common.R
import com.dorririx.core.kotlinExtensions.bindView

class RequestBoardMinimizedView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    private val tvTimer: TextView by bindView(R.id.tv_timer)

    /**
     * The string is shown exactly as given, with no formatting or parsing.
     */
    fun setStartTime(time: String) {
        tvTimer.text = time
    }

    init {
        View.inflate(context, R.layout.requestboard_minimized_view, this)
    }

}
