/*
 * Holds the request-to-join strip's root, button, cancel and join icons, message and timer exactly
 * as passed in. It has no bind or inflate, so whoever builds it supplies the views.
 */
package com.dorririx.platform.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The request-to-join strip's view binding (layout request_join_strip, merged into the view). */
class RequestJoinStripBinding(
    private val rootView: ConstraintLayout,
    val btnRequestJoin: TextView,
    val icRequestCancel: ImageView,
    val icRequestJoin: ImageView,
    val requestJoinMsg: TextView,
    val requestTimer: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
