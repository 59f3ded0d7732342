package com.dorririx.common.baseui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A player's video-quality button, which a stream page may register to show its qualities. */
abstract class BaseVideoQualityButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
