package com.selrofen.internet.listener

import android.app.Activity
import android.view.View

/** The About screen's toolbar back arrow: closes the screen. */
class AboutBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finish()
}
