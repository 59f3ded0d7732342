/*
 * Hosts one bottom tab as a child fragment that is built lazily the first time this container is
 * shown. The tab description comes from the arguments under "bottomTab". On the first onShown,
 * TabFragmentFactory turns it into a TabFragment, which replaces the contents of the container's
 * root view. Later show, hide and visibility callbacks go to whichever child is a TabFragment.
 * Saved state is cleared both on create and on save, so a recreated container builds its tab
 * again, and each show reports the tab to the activity-scoped HomeViewModel.
 */
package com.selrofen.home.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.databinding.FragmentContainerBinding
import com.selrofen.home.presentation.navigator.Navigator
import com.selrofen.home.presentation.tabs.TabFragmentFactory
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.fragment.StatefulTabFragment
import glance.internal.sdk.commons.fragment.TabFragment
import org.koin.android.ext.android.inject
import glance.sdk.GlanceSdkRegistry
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

class TabContainerFragment : StatefulTabFragment(0), AndroidScopeComponent {

    private lateinit var _binding: FragmentContainerBinding
    private var bottomTab: BottomTabResponse? = null
    /**
     * Set on the first onShown that gets past the Koin checks, so the tab is created once and
     * later shows are forwarded instead.
     */
    private var initialized = false

    private val tabFactory: TabFragmentFactory by inject()
    private val viewModel: HomeViewModel by activityViewModel()

    /**
     * Visibility callbacks go straight to the hosted tab and do nothing before it exists.
     */
    override fun onVisible2() {
        findTabFragment()?.onVisible2()
    }

    override fun onInvisible2() {
        findTabFragment()?.onInvisible2()
    }

    override val scope: Scope by fragmentScope()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing before super.onCreate keeps old child fragments from being restored, so onShown
        // rebuilds the tab.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        arguments?.let {
            bottomTab = it.getParcelable("bottomTab")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContainerBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
        super.onSaveInstanceState(outState)
    }

    override fun onHidden() {
        super.onHidden()
        findTabFragment()?.onHidden()
    }

    override fun onShown() {
        // Dependencies are resolved through Koin, so bail out if it has not been started yet
        if (GlanceSdkRegistry.isInitialized()) {
            if (GlobalContext.getOrNull() != null) {
                try {
                    super.onShown()
                    if (!initialized) {
                        initialized = true
                        // A missing bottomTab, or a factory result that is not a TabFragment,
                        // yields null, so no transaction runs even though initialized is already
                        // true.
                        val tab = bottomTab?.let { tabFactory.create(it) } as? TabFragment
                        val view = _binding.root
                        // The child is placed inside the root view itself, found by that view's
                        // id.
                        val id = view.id
                        if (isAdded && tab != null) {
                            tab.setVisibleAsync()
                            val childFragmentManager = childFragmentManager
                            // commitAllowingStateLoss avoids the exception a plain commit throws
                            // after the host has saved its state.
                            childFragmentManager.beginTransaction()
                                .replace(id, tab, "tabContainerFragment")
                                .commitAllowingStateLoss()
                        }
                    } else {
                        findTabFragment()?.onShown()
                    }
                    // Runs on every show, first or not, sending a tab_selected event that carries
                    // the tab's bottomTab value.
                    bottomTab?.let { viewModel.setBottomTabPosition(AnalyticsEvent("tab_selected", it.bottomTab)) }
                } catch (e: Exception) {
                    // Any exception, such as Koin failing to resolve a scope or definition, is
                    // logged rather than rethrown.
                    Logger.logException(e, "IllegalStateException: Scope or Definition not found")
                }
            } else {
                Logger.reportException(IllegalStateException("KoinApplication has not been started"))
            }
        }else{
            Logger.reportException(IllegalStateException("KoinApplication has not been started"))
        }

    }

    /**
     * Returns the first child fragment that implements Navigator, or null when none does.
     */
    fun findNavigator(): Navigator? {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is Navigator) {
                return fragment
            }
        }

        return null
    }

    /**
     * Returns the first child that is a TabFragment, which here is the tab added in onShown, or
     * null before it exists.
     */
    fun findTabFragment(): TabFragment? {
        val fragments = childFragmentManager.fragments
        if (fragments.isEmpty()) {
            return null
        }
        for (fragment in fragments) {
            if (fragment is TabFragment) {
                return fragment as TabFragment
            }
        }

        return null
    }

}
