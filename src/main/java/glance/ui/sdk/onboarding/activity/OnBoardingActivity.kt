/*
 * Runs a paged onboarding flow. If onboarding is already marked done, it only shows a confirmation
 * layout. Otherwise it starts the view model's load and collects its content flow, showing a
 * progress bar until a result arrives. Each result goes to handleResponse, which picks the ordered
 * screen keys, builds the pager adapter, and wires up the tab indicator and the back arrow. The
 * adapter's nextPage callback moves the pager forward, and on the last page it plays a completion
 * animation that marks onboarding done, sends an event and closes the activity.
 */
package glance.ui.sdk.onboarding.activity

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import glance.internal.sdk.commons.Logger
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.utils.ViewInsetsUtils
import glance.ui.sdk.onboarding.adapter.OnBoardingPagerAdapter
import glance.ui.sdk.onboarding.databinding.ActivityOnBoardingBinding
import glance.ui.sdk.onboarding.di.OnBoardingComponent2
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.remote.Resource
import glance.ui.sdk.onboarding.util.goToPage
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Filled by OnBoardingComponent2 in onCreate, so any read before the inject call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var onBoardingViewModel: OnBoardingViewModel
    /**
     * Replaced on every content result; the nextPage callback reads it to look up the screen key
     * of the current page.
     */
    private var pagerAdapter: OnBoardingPagerAdapter? = null
    lateinit var binding: ActivityOnBoardingBinding
    /**
     * Taken from the launching intent's "glanceId" extra and may be null; it is passed to the
     * adapter and to the completion event.
     */
    private var glanceId:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        // Injection has to come before the view model is read two lines below.
        OnBoardingComponent2.get().inject(this)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        glanceId = intent?.getStringExtra("glanceId")

        setContentView(binding.root)
        // The cast throws if the config value is null or of another type.
        val configValues = onBoardingViewModel.configValues.value as ConfigValues


        if (configValues.isUserOnboardingDone()) {
            binding.layoutOb.layoutObConfirmation.setVisible()
        } else {
         // Set only on the not-done path, before any content is requested.
         configValues.setCanShowNewOnboarding(false)
            binding.layoutOb.layoutObConfirmation.setGone()
            setLoading(true)
            // Loading runs in its own coroutine, so the collector below is not blocked by it;
            // launchWhenStarted keeps collection paused while the activity is below STARTED.
            lifecycleScope.launch {
                onBoardingViewModel.loadContent()
            }

            lifecycleScope.launchWhenStarted {
                onBoardingViewModel.content.collectLatest { resource ->
                    when (resource) {

                        is Resource.Loading -> {
                            setLoading(true)

                        }

                        is Resource.Success -> {
                            handleResponse(this@OnBoardingActivity, resource.data)
                            setLoading(false)
                            Logger.log("OnBoarding: Success: ${resource.data}, ${resource.message}")

                        }

                        else -> {
                            // Covers errors and a null resource; handleResponse still runs with
                            // whatever data is present and falls back to default screens when
                            // there is none.
                            handleResponse(this@OnBoardingActivity, resource?.data)
                            setLoading(false)
                            Logger.log("OnBoarding: Error: ${resource?.data}, ${resource?.message}")
                        }
                    }
                }
            }
        }
            // Runs on both branches, whether or not onboarding was already done.
            ViewInsetsUtils.applyInsetsListenerRecursively(binding.rootView)

    }

    /**
     * Always hides the completion layout; the progress bar and the pager/tab views are shown in
     * turn, so exactly one side is visible.
     */
    private fun setLoading(loading: Boolean) {
        binding.layoutOnboardingCompleted.layoutOnboardingCompleted.setGone()
        if (loading) binding.progressBar.setVisible() else binding.progressBar.setGone()
        if (loading) binding.viewPagerOnBoarding.setGone() else binding.viewPagerOnBoarding.setVisible()
        if (loading) binding.tabLayoutContainer.setGone() else binding.tabLayoutContainer.setVisible()
    }

    companion object {
        private fun handleResponse(
            activity: OnBoardingActivity,
            resData: OnBoardingResponse?
        ) {
            // Ordered screen keys, and each key becomes one pager page.
            val fragments: ArrayList<String> = arrayListOf()
            val isDeepLink =
                activity.intent.getBooleanExtra("is_deep_link_flag", false)
            val screenName = activity.intent.extras?.getString("screen") ?: ""
            // hasData is false for a null response or an empty b list; that case falls back to
            // LANGUAGE then CATEGORIES.
            val hasData = resData != null && resData.b.isNotEmpty()
            Logger.log("OnBoarding-Deeplink: $screenName")
            if (isDeepLink && screenName.isNotEmpty()) {
                // Matching ignores case, e.g. "value_prop" becomes VALUE_PROP; with no data that
                // deep link yields [LANGUAGE, CATEGORIES]. An unknown screen name uses the
                // response list, the same as the non-deep-link path.
                when (screenName.uppercase(Locale.ROOT)) {
                    "VALUE_PROP" -> {
                        fragments.addAll(
                            if (hasData) listOf("VALUE_PROP") else listOf(
                                "LANGUAGE", "CATEGORIES"
                            )
                        )
                    }

                    "LANGUAGE" -> fragments.add("LANGUAGE")
                    "CATEGORIES" -> fragments.add("CATEGORIES")
                    else -> if (hasData) fragments.addAll(resData!!.b) else fragments.addAll(
                        listOf(
                            "LANGUAGE", "CATEGORIES"
                        )
                    )
                }
            } else {
                if (hasData) {
                    fragments.addAll(resData!!.b)
                } else {
                    fragments.addAll(listOf("LANGUAGE", "CATEGORIES"))
                }
            }

            // The back arrow is shown only when there is more than one page.
            if (fragments.size > 1) {
                activity.binding.imageLeftArrow.setVisible()
            } else {
                activity.binding.imageLeftArrow.setGone()
            }

            // Create the ViewPager adapter
            activity.pagerAdapter = OnBoardingPagerAdapter(
                activity,
                resData,
                fragments,
                nextPage = { selectedLanguage ->
                    val currentItem =
                        activity.binding.viewPagerOnBoarding.currentItem
                    val itemCount =
                        activity.binding.viewPagerOnBoarding.adapter?.itemCount
                            ?: 0
                    if (!activity.pagerAdapter?.getScreenKey(currentItem)
                            .isNullOrEmpty()
                    ) {
                        // On any page except VALUE_PROP, the selected language is pushed to the
                        // adapter's value-prop fragment. Its views are rebuilt only when that code
                        // is non-empty and the fragment already has a view.
                        if (!activity.pagerAdapter?.getScreenKey(currentItem)
                                .equals("VALUE_PROP", false)
                        ) {
                            val currentFragment =
                                (activity.binding.viewPagerOnBoarding.adapter as OnBoardingPagerAdapter).getValuePropsFragment()

                            currentFragment.setLanguageCode(selectedLanguage)
                            Logger.log(
                                "OnBoarding: ValueProp- selectedLanguage: ${selectedLanguage}"
                            )
                            if (currentFragment.getLanguageCode().isNotEmpty() && currentFragment.view != null) {
                                currentFragment.setUpViews()
                            }
                        }
                    }

                    if (currentItem == itemCount - 1) {

                        // This is the last page, e.g. with 3 pages currentItem 2 equals 3 - 1. The
                        // pager, arrow and tabs are hidden and the completion layout is shown in
                        // their place.
                        activity.binding.progressBar.setGone()
                        activity.binding.viewPagerOnBoarding.setGone()
                        activity.binding.imageLeftArrow.setGone()
                        activity.binding.tabLayoutContainer.setGone()
                        activity.binding.layoutOnboardingCompleted.layoutOnboardingCompleted.setVisible()
                        activity.binding.layoutOnboardingCompleted.loaderOnboardingCompleted.let {
                            it.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}

                                // Onboarding is marked done and the event sent only when the
                                // animation ends; a cancelled animation closes the activity
                                // without marking.
                                override fun onAnimationEnd(animation: Animator) {
                                    activity.apply {
                                        Logger.log("OnBoarding: OnBoardingCompletedMarking")
                                        (onBoardingViewModel.configValues.value as ConfigValues).markUserOnboardingDone()
                                        onBoardingViewModel.sendEvent(glanceId, "ONBOARDING_COMPLETED", null)
                                        finish()
                                    }

                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    activity.apply {
                                        finish()
                                    }
                                }

                                override fun onAnimationRepeat(animation: Animator) {}

                            })
                            it.playAnimation()
                        }
                    } else if (currentItem < itemCount) {
                        // Moves one page forward over 1000 ms. With zero items neither branch
                        // matches (0 is not -1 and not below 0), so nothing happens.
                        activity.binding.viewPagerOnBoarding.goToPage(currentItem + 1, 1000L)
                    }
                },
                glanceId = activity.glanceId
            )
            // Keeps up to two neighbouring pages alive on each side, so a fragment's view can
            // already exist when nextPage reaches it.
            activity.binding.viewPagerOnBoarding.offscreenPageLimit = 2
            activity.binding.viewPagerOnBoarding.adapter = activity.pagerAdapter
            // Swiping is disabled, so pages change only through nextPage, the arrow and back
            // presses.
            activity.binding.viewPagerOnBoarding.isUserInputEnabled = false



            // Attach `ViewPager2` with `TabLayout`
            if (fragments.size > 1) {
                // Attached only for multi-page flows; the empty configure lambda leaves the tabs
                // without text or icons.
                TabLayoutMediator(
                    activity.binding.tabLayout,
                    activity.binding.viewPagerOnBoarding,
                    true
                ) { _, _ -> }.attach()
            }
            // Behaves like onBackPressed: it does nothing while the completion layout is visible,
            // leaves the activity on page 0, and otherwise steps back one page.
            activity.binding.imageLeftArrow.setOnClickListener {
                val layoutOBCompleted = activity.binding.layoutOnboardingCompleted.layoutOnboardingCompleted
                if (layoutOBCompleted.visibility == View.GONE) {
                    val mCurrentPage: Int = activity.binding.viewPagerOnBoarding.currentItem
                    if (mCurrentPage == 0) {
                        activity.apply {
                            onBackPressed()
                            finish()
                        }
                    } else {
                        activity.binding.viewPagerOnBoarding.goToPage(mCurrentPage - 1, 1000L)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation is ignored once the completion screen is shown
        val layoutOBCompleted = binding.layoutOnboardingCompleted.layoutOnboardingCompleted
        if (layoutOBCompleted.visibility == View.GONE) {

            val mCurrentPage = binding.viewPagerOnBoarding.currentItem
            if (mCurrentPage == 0) {
                // The default back handling normally closes the activity; finish is called as
                // well.
                super.onBackPressed()
                finish()
            } else {
                // Steps back one page over 1000 ms, matching the forward animation.
                binding.viewPagerOnBoarding.goToPage(mCurrentPage - 1, 1000L)
            }
        }
    }
}
