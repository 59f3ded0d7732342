package com.selrofen.home.presentation.helper

import android.app.Activity

/** Measures of the home screen's layout (the built activity reads none yet). */
class LayoutHelper(private val activity: Activity)
