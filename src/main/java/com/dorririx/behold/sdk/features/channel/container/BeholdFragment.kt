/*
 * Hosts the SDK's channel screens in a nested navigation host and passes their intent, URL and
 * close requests to the embedding app's listener. Every HostInteractionAware descendant gets one
 * shared relay, which looks up the current listener at each call. When the view is created, the
 * start screen is chosen from network availability and the onboarding flag, and the shared view
 * model's intent and URL events are forwarded the same way. On a first launch, attaching also
 * starts analytics.
 */
package com.dorririx.behold.sdk.features.channel.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.dorririx.behold.sdk.features.channel.HostInteractionAware
import com.dorririx.behold.sdk.features.channel.HostInteractionListener
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.libraries.analytics.BeholdAnalytics
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue.EventQueueIds
import com.dorririx.behold.sdk.libraries.common.Logger
import com.dorririx.behold.sdk.libraries.common.SdkLaunchState

class BeholdFragment : Fragment(), HostInteractionAware {

    private lateinit var navHostFragment: NavHostFragment
    /**
     * Stays null until the host calls setHostInteractionListener, and every forward is skipped
     * while it is null.
     */
    private var hostInteractionListener: HostInteractionListener? = null

    /**
     * Activity-scoped, so child screens in the same activity share this instance and its events.
     */
    private val sharedNavViewModel: SharedRootViewModel by activityViewModels()

    /**
     * Read from the fragment arguments in onCreate. It stays null when an argument is absent.
     */
    private var externalUri: String? = null
    private var channelId: String? = null

    companion object {
        private const val ARG_CHANNEL_ID = "channelId"
        private const val ARG_EXTERNAL_URI = "externalUri"
    }

    /**
     * Registered recursively in onCreate, so fragments nested at any depth under the nav host
     * receive the relay too.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is HostInteractionAware) f.setHostInteractionListener(hostInteractionRelay)
        }

        // Sets the relay again on every start, not only at attach, so a child gets it back each
        // time it becomes visible.
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (f is HostInteractionAware) f.setHostInteractionListener(hostInteractionRelay)
        }
    }

    /**
     * Children keep this object rather than the host listener. A later setHostInteractionListener
     * call therefore reaches them without wiring them again.
     */
    private val hostInteractionRelay = object : HostInteractionListener {
        override fun onIntent(intent: Intent) {
            hostInteractionListener?.onIntent(intent)
        }

        override fun onUrl(url: String) {
            hostInteractionListener?.onUrl(url)
        }

        override fun onClose() {
            hostInteractionListener?.onClose()
        }
    }

    override fun setHostInteractionListener(hostInteractionListener: HostInteractionListener) {
        this.hostInteractionListener = hostInteractionListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (SdkLaunchState.isFirstLaunch()) {

            val app_context = context.applicationContext

            // "al" is the flush reason for an SDK launch
            BeholdAnalytics.initAndroidTrackerAsync("al", app_context)
            // Clears the flag right after starting the tracker, so later attaches skip this block.
            SdkLaunchState.makeInitFalse()

            val props = Bundle().apply {
                putBoolean("start", true)
                putLong("time_stamp", System.currentTimeMillis())
            }

            val context_ =  context.applicationContext
            // Logs a start flag and the current epoch millis to event queue q_0.
            BeholdAnalytics.logEvent("sdk_init", props, context_, EventQueueIds.q_0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            externalUri = it.getString(ARG_EXTERNAL_URI)
            channelId = it.getString(ARG_CHANNEL_ID)
        }
        // Must run before the nav host's children attach, so a child's first onFragmentAttached
        // already sees this callback.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        Logger.instance.log("Behold fragment created")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_behold, container, false)
    }

    override fun onDestroy() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        Logger.instance.log("Behold fragment destroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.instance.log("Behold fragment view destroyed")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's behold_nav_fragment must be a NavHostFragment, or this cast throws.
        navHostFragment = childFragmentManager.findFragmentById(R.id.behold_nav_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.xml.behold_nav_graph)
        // Renames the fragment arguments to the keys the graph's destinations read, for example
        // channelId becomes arg_channel_id.
        val args = Bundle()
        externalUri?.let {
            args.putString("external_story_url", it)
        }
        channelId?.let {
            args.putString("arg_channel_id", it)
        }

        // Example: offline with onboarding pending still starts at StoriesFragment, with
        // arg_is_offline true. Onboarding is shown only when online.
        if (view.context.isNetworkAvailable()) {
            if (sharedNavViewModel.needsOnboarding()) {
                graph.setStartDestination(R.id.OnboardingFragment)
            } else {
                graph.setStartDestination(R.id.StoriesFragment)
            }
        } else {
            graph.setStartDestination(R.id.StoriesFragment)
            args.putBoolean("arg_is_offline", true)
        }

        navHostFragment.navController.setGraph(graph, args)

        // Observers are bound to the view's lifecycle, so they are removed in onDestroyView and
        // added again when the view is recreated. Posted values must be an Intent and a String, or
        // the casts throw.
        sharedNavViewModel.intentEvent.observe(
            getViewLifecycleOwner(),
            Observer<Any> { intent -> hostInteractionListener?.onIntent(intent as Intent) })
        sharedNavViewModel.urlEvent.observe(
            getViewLifecycleOwner(),
            Observer<Any> { url -> hostInteractionListener?.onUrl(url as String) })
    }
}
