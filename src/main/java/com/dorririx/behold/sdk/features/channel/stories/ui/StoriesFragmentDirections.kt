/*
 * Builds the stories screen's navigation actions. Each one pairs an action id with a bundle of the
 * argument keys the destinations read.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorririx.behold.sdk.features.channel.R

/** The stories screen's actions of `behold_nav_graph`, in the form Safe Args gives them. */
class StoriesFragmentDirections private constructor() {
    /**
     * A single private carrier serves both actions; callers see it only as NavDirections.
     */
    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        /**
         * Only the external story url is passed, and it can be null.
         */
        fun actionToRoot(externalStoryUrl: String?): NavDirections =
            Direction(R.id.action_to_root, Bundle().apply { putString("external_story_url", externalStoryUrl) })

        /**
         * Uses the same keys as the offline and onboarding screens' actions to the channel.
         */
        fun actionToChannel(externalStoryUrl: String?, channelId: String, isOffline: Boolean): NavDirections =
            Direction(R.id.action_to_channel, Bundle().apply {
                putString("external_story_url", externalStoryUrl)
                putString("arg_channel_id", channelId)
                putBoolean("arg_is_offline", isOffline)
            })
    }
}
