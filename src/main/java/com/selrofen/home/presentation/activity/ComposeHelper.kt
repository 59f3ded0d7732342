package com.selrofen.home.presentation.activity

import android.app.Activity

/** Compose content over the home screen (the built activity adds none yet). */
class ComposeHelper(private val activity: Activity)
