package com.dorririx.behold.sdk.features.channel.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorririx.behold.sdk.features.channel.R

/** The onboarding screen's action to the channel in `behold_nav_graph`, in the form Safe Args gives it. */
class OnboardingFragmentDirections private constructor() {
    private class ToChannel(override val arguments: Bundle) : NavDirections {
        override val actionId = R.id.onboarding_to_channel
    }

    companion object {
        fun actionOnboardingToChannel(channelId: String?, externalStoryUrl: String?, isOffline: Boolean): NavDirections =
            ToChannel(Bundle().apply {
                channelId?.let { putString("arg_channel_id", it) }
                putString("external_story_url", externalStoryUrl)
                putBoolean("arg_is_offline", isOffline)
            })
    }
}
