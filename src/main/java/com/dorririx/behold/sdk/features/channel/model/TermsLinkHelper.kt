package com.dorririx.behold.sdk.features.channel.model

import android.content.Context
import android.widget.TextView
import com.dorririx.behold.sdk.features.channel.HostInteractionListener
import com.dorririx.behold.sdk.features.channel.R

/** The onboarding screens' terms line: the stories service's terms of use. */
object TermsLinkHelper {
    fun bind(context: Context, textView: TextView, listener: HostInteractionListener?) {
        textView.text = context.getString(R.string.behold_tnc_message)
    }
}
