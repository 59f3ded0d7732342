/*
 * Invoked with an intent and optional unlock analytics, this launches the intent through the
 * unlock coroutine on the dialog fragment's lifecycle scope.
 */
package com.selrofen.feed.presentation.fragments

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import glance.render.sdk.keyguard.UnlockAnalyticsData
import kotlinx.coroutines.launch

internal class LaunchIntentCallback(private val receiver: ActionDialogFragment) :
    (Intent, UnlockAnalyticsData?) -> Unit {
    override fun invoke(intent: Intent, unlockAnalyticsData: UnlockAnalyticsData?) {
        val context: Context? = receiver.context
        // A fragment with no context, such as one that is not attached, makes this call do
        // nothing.
        if (context != null) {
            receiver.lifecycleScope.launch {
                launchIntentAfterUnlockCoroutine(
                    receiver,
                    context,
                    unlockAnalyticsData,
                    intent
                )
            }
        }
    }
}
