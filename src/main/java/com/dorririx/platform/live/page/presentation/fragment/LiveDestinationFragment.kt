/*
 * Hosts the live tab and fills its container with one child fragment, chosen by the external live
 * feature flag. When the flag is on, the child is a native ExploreLiveSectionFragment. When it is
 * off, the child is a WebFragment that loads a fixed URL. Tab visibility and this fragment's pause
 * and resume are passed on only to the native child, because liveSectionFragment stays null in the
 * web case. The child is added in onViewCreated, so onCreateView must set binding first.
 */
package com.dorririx.platform.live.page.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.util.BaseFragment
import com.dorririx.platform.R
import com.dorririx.platform.databinding.LiveDestinationBinding
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.web.fragments.WebFragment

class LiveDestinationFragment : BaseFragment() {
    private lateinit var binding: LiveDestinationBinding

    /**
     * Resolved on first use, and the cast assumes the holder returns a FeatureRegistriesComponent.
     */
    val liveFeatReg: LiveFeatureRegistry by lazy { (FeatureRegistriesComponentHolder.instance.getFeatureRegistries() as FeatureRegistriesComponent).liveFeatureRegistry() }
    /**
     * This is set only in the enabled branch of onViewCreated. It stays null when the web child is
     * shown, or when an existing WebFragment makes onViewCreated return early.
     */
    var liveSectionFragment: ExploreLiveSectionFragment? = null

    /**
     * This passes tab visibility to the native child as resume or pause, and does nothing while
     * the child is null.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            liveSectionFragment?.onResume()
        } else {
            liveSectionFragment?.onPause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        customThemeId = 0

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveDestinationBinding.bind(inflater.inflate(R.layout.live_destination_fragment, container, false))
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        liveSectionFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        liveSectionFragment?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(liveFeatReg.externalLiveFeature.isEnabled()) {
            // Nothing is added while a web fragment is already present or on the back stack
            val webFragment = childFragmentManager.findFragmentByPredicate { it is WebFragment }
            if (webFragment!= null) return
            liveSectionFragment = ExploreLiveSectionFragment()
            childFragmentManager.safeCommit {
                // Both branches use the same tag, so either child replaces whatever the container
                // already holds.
                this.replace(binding.container.id, liveSectionFragment!!, LiveDestinationFragment::class.java.simpleName)
            }
        } else {
            val bundle = Bundle()
            bundle.putString("url", "http://live.example")
            bundle.putBoolean("should_close_app", false)
            bundle.putBoolean("tabMode", false)

            childFragmentManager.safeCommit {
                this.replace(binding.container.id, WebFragment().apply {
                    listener = null
                    arguments = bundle
                }, LiveDestinationFragment::class.java.simpleName)
            }
        }
    }

    companion object {

    }
}
