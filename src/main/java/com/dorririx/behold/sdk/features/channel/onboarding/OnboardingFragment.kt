/*
 * Runs the onboarding entry screen and decides where the user goes next. It observes the
 * activity-scoped OnboardingViewModel. A ResourceState emission switches between the loading,
 * error and offline panels. A LanguageScreenState stores the user's language details, then either
 * navigates to the channel screen or sets up the nested onboarding graph with a chosen start
 * destination. A second LiveData, navigationEvent, carries the Navigation signal that this
 * fragment turns into the channel navigation, and both retry controls send a new load through the
 * view model, which feeds viewState again.
 */
package com.dorririx.behold.sdk.features.channel.onboarding

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dorririx.behold.sdk.internal.config.AppConfig
import com.dorririx.behold.sdk.libraries.common.Logger
import com.dorririx.behold.sdk.features.channel.stories.repo.ResourceState
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.container.LanguageScreenState
import com.dorririx.behold.sdk.features.channel.container.SharedRootViewModel
import com.dorririx.behold.sdk.features.channel.container.saveUser
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.features.channel.stories.ui.dpToPx

class OnboardingFragment : Fragment() {
    /**
     * Read once from the fragment arguments in onCreate and passed on in both channel navigations;
     * stays null when no argument was given.
     */
    private var externalStoryUrl: String? = null
    private val viewModel: OnboardingViewModel by activityViewModels()
    private val navSharedViewModel: SharedRootViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            externalStoryUrl = it.getString(EXTERNAL_STORY_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onDestroy() {
        Logger.instance.log("Onboarding fragment destroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.instance.log("Onboarding view destroyed")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.log("Onboarding view created")
        // Handle the bottom inset
        AppConfig.Config.get().sdkConfig?.bottomOffset?.let { bottomInset ->
            view.findViewById<ConstraintLayout>(R.id.subContentLayout)
                .setPadding(0, 0, 0, bottomInset)
            // Applied only when the config defines a bottom offset; both layouts get it as bottom
            // padding, and their left, top and right padding are set to zero.
            view.findViewById<View>(R.id.offlineView).setPadding(0, 0, 0, bottomInset)
        }

        val retry = view.findViewById<TextView>(R.id.retry_button)

        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#f85445"), Color.parseColor("#ec0eab"))
        )
        // GradientDrawable limits the radius to half of the shorter side when drawing, so this
        // maximum value gives fully rounded ends at any size.
        drawable.cornerRadius = Float.MAX_VALUE

        retry.background = drawable

        // retry_button is the control shown in the error state; it asks the view model to load the
        // onboarding data again.
        retry.setOnClickListener {
            viewModel.loadOnboardingData()
        }

        val retryButton = view.findViewById<TextView>(R.id.retryButton)
        val retryBackground = GradientDrawable()
        retryBackground.cornerRadius = 8.0f.dpToPx(view.context).toFloat()
        retryBackground.setColor(Color.parseColor("#fb3963"))
        retryButton.background = retryBackground

        // retryButton is a separate id from retry_button but starts the same reload.
        view.findViewById<TextView>(R.id.retryButton).setOnClickListener {
            viewModel.loadOnboardingData()
        }

        val progressBar = view.findViewById<ProgressBar>(R.id.onboardingBottomSheetProgress)
        // SRC_IN keeps the spinner's shape and replaces its colour with behold_white.
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                view.context,
                R.color.behold_white
            ), PorterDuff.Mode.SRC_IN
        )

        val contentLayout = view.findViewById<FrameLayout>(R.id.contentLayout)
        // Starting state before the first emission: content hidden, network state layout shown,
        // and the progress bar below hidden.
        contentLayout.visibility = View.GONE

        val container = view.findViewById<View>(R.id.networkStateLayout)
        container.visibility = View.VISIBLE

        val loader = view.findViewById<ProgressBar>(R.id.onboardingBottomSheetProgress)
        loader.visibility = View.GONE

        // Bound to the view lifecycle, so it stops at onDestroyView and, on a new view, at once
        // receives the latest state again.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {

            // Each emission starts by hiding the network state layout; only a ResourceState shows
            // it again, so a LanguageScreenState leaves it hidden.
            view.findViewById<View>(R.id.networkStateLayout).visibility = View.GONE
            when(it) {
                is ResourceState -> {
                    view.findViewById<View>(R.id.networkStateLayout).visibility = View.VISIBLE
                    when (it) {
                        ResourceState.Loading -> {
                            //show loading UI
                            view.findViewById<View>(R.id.lottieLoader).visibility = View.VISIBLE
                            view.findViewById<View>(R.id.retry_button).visibility = View.GONE
                            view.findViewById<TextView>(R.id.error_msg).visibility = View.GONE
                            view.findViewById<View>(R.id.offlineView).visibility = View.GONE
                            view.findViewById<View>(R.id.root_layout).visibility = View.VISIBLE
                        }
                        is ResourceState.Error -> {
                            // The offline panel replaces root_layout only when the message is the
                            // offline marker and the device still has no network; if connectivity
                            // has returned, only the generic error below is shown.
                            if (it.message == OFFLINE && context != null) {
                                if (!context!!.isNetworkAvailable()) {
                                    view.findViewById<View>(R.id.offlineView).visibility = View.VISIBLE
                                    view.findViewById<View>(R.id.root_layout).visibility = View.GONE
                                }
                            }
                            view.findViewById<View>(R.id.lottieLoader).visibility = View.GONE
                            view.findViewById<View>(R.id.retry_button).visibility = View.VISIBLE
                            // A real message is shown as it is; a null message or the offline
                            // marker falls back to the generic string, so message "offline" shows
                            // behold_something_went_wrong.
                            view.findViewById<TextView>(R.id.error_msg).text = if(it.message != null && it.message != OFFLINE){
                                it.message
                            }
                            else{
                                this@OnboardingFragment.view?.context?.getString(R.string.behold_something_went_wrong)
                            }
                            view.findViewById<TextView>(R.id.error_msg).visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
                is LanguageScreenState -> {
                    // The user's language details are saved before any navigation decision,
                    // whenever languageInfo is present.
                    it.languageInfo?.let { languageInfo ->
                        viewModel.repository.saveUser(languageInfo.id, languageInfo.name, languageInfo.token)
                    }

                    if(!it.isNavigationReady){
                        // Setting Navigation hands off to the navigationEvent observer below,
                        // which performs the channel navigation.
                        viewModel.navigationEvent.value = ResourceState.Navigation
                    }
                    else{
                        val languageId = it.data?.languageId
                        // A languageId of 0 counts as no selection, so skipping onboarding needs
                        // skipLanguage plus a non-zero id.
                        if (it.skipLanguage && languageId != null && languageId != 0L) {
                            findNavController().navigate(
                                OnboardingFragmentDirections.actionOnboardingToChannel(
                                    null, externalStoryUrl, false
                                )
                            )
                        } else {
                            view.findViewById<FrameLayout>(R.id.contentLayout).visibility =
                                View.VISIBLE
                            view.findViewById<ProgressBar>(R.id.onboardingBottomSheetProgress).visibility =
                                View.VISIBLE

                            val fragOne =
                                childFragmentManager.findFragmentById(R.id.onboarding_nav_fragment)
                            // If the child nav host is not found, no graph is set and only the
                            // content and progress views become visible.
                            fragOne?.let { fragment ->
                                val navController = NavHostFragment.findNavController(fragment)
                                val navInflater = navController.navInflater
                                val navGraph = navInflater.inflate(R.xml.onboarding_navigation)
                                val argsBundle = Bundle()
                                // With languageId 5 the graph starts at UserInfoFragment with
                                // arg_selected_lang = 5; with null or 0 it starts at
                                // LanguageFragment and the bundle stays empty.
                                if (languageId != null && languageId != 0L) {
                                    navGraph.setStartDestination(R.id.UserInfoFragment)
                                    argsBundle.putLong("arg_selected_lang", languageId)
                                } else {
                                    navGraph.setStartDestination(R.id.LanguageFragment)
                                }
                                val navHostFragment = NavHostFragment.findNavController(fragment)
                                // This is the same controller as navController; setGraph replaces
                                // the graph and opens its start destination with argsBundle.
                                navHostFragment.setGraph(navGraph, argsBundle)
                            }
                        }
                    }
                }
            }
        })

        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            // Only the Navigation value triggers the move; because LiveData keeps its last value,
            // an observer attached later still receives a Navigation that was set earlier.
            if (it == ResourceState.Navigation) {
                findNavController().navigate(
                    OnboardingFragmentDirections.actionOnboardingToChannel(
                        null, externalStoryUrl, false
                    )
                )
            }
        })
    }

    companion object {
        private const val EXTERNAL_STORY_URL = "external_story_url"
        /**
         * Error message marker that selects the offline panel and is never shown as text.
         */
        private const val OFFLINE = "offline"
    }
}
