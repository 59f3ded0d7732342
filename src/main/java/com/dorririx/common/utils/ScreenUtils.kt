package com.dorririx.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration

/** The screen's orientation as a stream page reads it. */
object ScreenUtils {
    /** Whether the screen showing [context] may turn: its activity is not locked to portrait. */
    fun isRotationSupported(context: Context): Boolean {
        var base: Context? = context
        while (base is ContextWrapper && base !is Activity) base = base.baseContext
        val orientation = (base as? Activity)?.requestedOrientation ?: return false
        return orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/** This many points (the design's unit, a dp) in px. */
fun Int.pt(): Int = DimenUtils.dpToPx(this)
