package com.dorririx.common.utils

import android.app.Application

/** The application, set once at the live modules' start. */
object AppContextHolder {
    lateinit var application: Application
}
