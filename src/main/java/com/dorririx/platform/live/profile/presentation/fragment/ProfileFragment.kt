package com.dorririx.platform.live.profile.presentation.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.platform.live.page.presentation.fragment.LiveFragmentHost

/** A host's profile over the live page's streams (its handle, argument `handle`); back closes it. */
class ProfileFragment : BaseFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply {
            text = "@" + arguments?.getString("handle")
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setTextColor(Color.BLACK)
            isClickable = true
        }

    /** The profile is light: the page's status bar follows it. */
    fun syncStatusBar() {
        (parentFragment as? LiveFragmentHost)?.applyStatusBarMode(true)
    }
}
