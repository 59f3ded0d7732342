/*
 * Attaches analytics parameters to a fragment's arguments and pushes a live page fragment into the
 * parent web fragment's container, with a back-stack entry so back navigation can remove it again.
 */
package com.dorririx.platform.rsdk.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorririx.core.gson.GsonParser
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.libWebApi.ExternalParams
import com.dorririx.platform.rsdk.abstraction.LiveFragmentFactory

class WebFragmentNavigator(val parentFragment: LiveWebFragment, val liveHlsConfig: LiveHlsConfig?) {

    companion object {
        fun setAnalyticsParams(fragment: Fragment, analyticsParams: String?) {
            // Any arguments the fragment already has are kept, and the parameters are added to
            // them rather than replacing the whole Bundle.
            val existingArgs = fragment.arguments ?: Bundle()
            // Each key and value of the parsed JSON object is turned into a string; if parsing
            // yields null, null params are still wrapped and stored.
            val params = GsonParser.fromJson(analyticsParams, Map::class.java)?.entries?.associate { (k, v) -> k.toString() to v.toString() }
            existingArgs.putParcelable("analyticsParams", ExternalParams(params))
            fragment.arguments = existingArgs
        }
    }

    val liveFragmentProvider = lazy {
        LiveFragmentFactory()
    }

    fun showLivePage(fragment: Fragment?) {
        if (fragment == null) return
        with(parentFragment) {
            // The transaction runs only while the parent is attached; otherwise the fragment is
            // silently not shown.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .add(containerView.id, fragment, "livePageFragment")
                    .addToBackStack("livePageFragment")
                    .commit()
            }
        }
    }
}
