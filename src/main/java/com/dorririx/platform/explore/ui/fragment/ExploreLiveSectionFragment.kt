/*
 * Shows a live explore section as a Compose page inside a fragment. Both visibility changes and
 * the fragment's own pause and resume write a Lifecycle event into one Compose state, which is
 * passed to the page on each recomposition. The view model belongs to the parent fragment, and
 * listeners are public fields cleared in onDestroy.
 */
package com.dorririx.platform.explore.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.utils.AnalyticsHelper
import com.dorririx.platform.R
import com.dorririx.platform.explore.ExploreCallbacks
import com.dorririx.platform.explore.ExploreLiveSectionViewModel
import com.dorririx.platform.explore.compose.organisms.ExploreLiveContentPage

class ExploreLiveSectionFragment : BaseFragment3() {
    var sectionListener : ExploreTabListener? = null
    var exploreListener: ExploreCallbacks? = null
    /**
     * Compose state, so writing it recomposes the content set in onViewCreated; it is null until
     * the first pause or resume.
     */
    private val lifecycleEvent = mutableStateOf<Lifecycle.Event?>(null)

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            lifecycleEvent.value = Lifecycle.Event.ON_RESUME
        } else {
            sectionListener?.onSectionPaused()
            lifecycleEvent.value = Lifecycle.Event.ON_PAUSE
        }
    }

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fires only if a caller assigned exploreListener before onCreate runs.
        exploreListener?.onExploreStarted()
        viewModel.isBrandingNeeded = if(arguments != null) arguments?.getBoolean("isBrandingNeeded") ?: false else false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.explore_live_section, container, false)
    }

    override fun onDestroy() {
        sectionListener = null
        exploreListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The view model outlives this view, so clearing here gives a recreated view an empty
        // list.
        viewModel.items.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        sectionListener?.onSectionPaused()
        lifecycleEvent.value = Lifecycle.Event.ON_PAUSE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleEvent.value = Lifecycle.Event.ON_RESUME
    }

    /**
     * Owned by the parent fragment, so fragments under the same parent share one instance;
     * requireParentFragment throws when there is no parent.
     */
    private val viewModel : ExploreLiveSectionViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.explore_compose_view).setContent {
            val rememberedLifeCycleEvent = remember { derivedStateOf {
                lifecycleEvent.value
            }}
            // Captured once at first composition, so later reassignment, including the null set in
            // onDestroy, does not reach the page.
            val rememberedSectionListener = remember { sectionListener }
            ExploreLiveContentPage(rememberedSectionListener, viewModel, rememberedLifeCycleEvent.value)
        }

        AnalyticsHelper.getInstance().logScreenView(ExploreLiveSectionFragment::class.simpleName)
    }
}
