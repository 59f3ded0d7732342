package com.dorririx.behold.sdk.features.channel.offline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorririx.behold.sdk.features.channel.R

/** The offline screen's action to the channel in `behold_nav_graph`, in the form Safe Args gives it. */
class OfflineFragmentDirections private constructor() {
    private class ToChannel(override val arguments: Bundle) : NavDirections {
        override val actionId = R.id.offline_to_channel
    }

    companion object {
        fun actionToChannel(channelId: String, externalStoryUrl: String?, isOffline: Boolean): NavDirections = ToChannel(Bundle().apply {
            putString("arg_channel_id", channelId)
            putString("external_story_url", externalStoryUrl)
            putBoolean("arg_is_offline", isOffline)
        })
    }
}
