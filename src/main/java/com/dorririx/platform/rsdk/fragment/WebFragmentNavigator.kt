package com.dorririx.platform.rsdk.fragment

import android.os.Bundle
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.gson.GsonParser
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.libWebApi.ExternalParams
import com.dorririx.platform.rsdk.abstraction.LiveFragmentFactory

/**
 * Adds live pages to the child fragment manager of the parent, inside its container view.
 */
class WebFragmentNavigator(private val parentFragment: LiveWebFragment, private val liveHlsConfig: LiveHlsConfig?) {

    companion object {
        /**
         * Merges into the fragment's existing arguments, so other keys stay; a JSON that does not
         * parse to a map gives null params.
         */
        fun setAnalyticsParams(fragment: BaseFragment2, analyticsParams: String) {
            val existingArgs = fragment.arguments ?: Bundle()
            existingArgs.putParcelable("analyticsParams", ExternalParams(GsonParser.fromJson(Map::class.java, analyticsParams) as? Map<*, *>))
            fragment.arguments = existingArgs
        }
    }

    private val liveFragmentProvider by lazy {
        LiveFragmentFactory()
    }

    fun showLivePage(fragment: BaseFragment2?) {
        if (fragment == null) return
        with(parentFragment) {
            // When the parent is not added, nothing is shown and no error is raised.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .add(containerView.id, fragment, "livePageFragment")
                    .addToBackStack("livePageFragment")
                    .commit()
            }
        }
    }
}
