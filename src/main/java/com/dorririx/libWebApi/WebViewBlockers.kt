package com.dorririx.libWebApi

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.webkit.WebViewClient

/** Consumes every touch, so a view with touch off ignores the finger. */
class TouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}

/** Consumes long presses, so the web page shows no selection or context menu. */
class LongClickBlocker : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}

/** The live web views' client: pages load inside the view. */
open class BaseWebViewClient(protected val context: Context) : WebViewClient()
