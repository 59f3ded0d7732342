package com.dorririx.common.utils

import android.app.Application
import android.content.Context

/** The application, set once at the live modules' start. */
object AppContextHolder {
    lateinit var application: Application

    /** The application as a context. */
    val context: Context
        get() = application

    /** The application, or null before the live modules' start set it. */
    val applicationContext: Context?
        get() = if (this::application.isInitialized) application else null
}
