package com.selrofen.home.presentation.activity

import android.app.Activity

/** The home screen's gesture settings (the built activity reads none yet). */
class GestureHelper(private val activity: Activity)
