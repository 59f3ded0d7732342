/*
 * Provides the onboarding injector as one object, which get, getComponent and
 * OnBoardingInjector.init all return. Each inject method builds a fresh OnBoardingViewModel for
 * its target. The activity and each fragment therefore hold separate view model instances, and
 * content loaded or a language selected in one is not seen by the others.
 */
package glance.ui.sdk.onboarding.di

import glance.internal.content.sdk.GlanceContentManager2
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.onboarding.activity.OnBoardingActivity
import glance.ui.sdk.onboarding.fragment.CategorySelectionFragment
import glance.ui.sdk.onboarding.fragment.LanguageSelectionFragment
import glance.ui.sdk.onboarding.fragment.ValuePropsFragment
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel

/**
 * The onboarding graph over the started SDK: each injection gets a new [OnBoardingViewModel] on the
 * UI SDK's config values and the content SDK's language and category stores.
 */
internal object OnBoardingComponent2 : OnBoardingInjector {
    @JvmStatic
    fun get(): OnBoardingInjector = this

    @JvmStatic
    fun getComponent(): OnBoardingInjector = this

    /**
     * Either argument may be null: the config values when SdkInjector has no injector, and the
     * content manager when the registry is not initialized or its manager is not a
     * GlanceContentManager2. The view model's subscription calls then do nothing or report false.
     */
    fun createOnBoardingViewModel(): OnBoardingViewModel = OnBoardingViewModel(
        SdkInjector.injector?.configValues,
        if (GlanceSdkRegistry.isInitialized()) GlanceSdkRegistry.getContentManager() as? GlanceContentManager2 else null
    )

    override fun injectOnBoardingActivity(activity: OnBoardingActivity) {
        activity.onBoardingViewModel = createOnBoardingViewModel()
    }

    override fun injectCategorySelectionFragment(fragment: CategorySelectionFragment) {
        fragment.onBoardingViewModel = createOnBoardingViewModel()
    }

    override fun injectLanguageSelectionFragment(fragment: LanguageSelectionFragment) {
        fragment.onBoardingViewModel = createOnBoardingViewModel()
    }

    override fun injectValuePropsFragment(fragment: ValuePropsFragment) {
        fragment.onBoardingViewModel = createOnBoardingViewModel()
    }
}
