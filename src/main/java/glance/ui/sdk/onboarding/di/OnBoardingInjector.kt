/*
 * Declares one injection method per onboarding screen, plus inject overloads that choose among
 * them by argument type, so each of the four screens can call inject(this). init hands back the
 * OnBoardingComponent2 object.
 */
package glance.ui.sdk.onboarding.di

import glance.ui.sdk.onboarding.activity.OnBoardingActivity
import glance.ui.sdk.onboarding.fragment.CategorySelectionFragment
import glance.ui.sdk.onboarding.fragment.LanguageSelectionFragment
import glance.ui.sdk.onboarding.fragment.ValuePropsFragment

/** Fills the onboarding screen and its pages with their view model. */
internal interface OnBoardingInjector {
    fun injectOnBoardingActivity(activity: OnBoardingActivity)
    fun injectCategorySelectionFragment(fragment: CategorySelectionFragment)
    fun injectLanguageSelectionFragment(fragment: LanguageSelectionFragment)
    fun injectValuePropsFragment(fragment: ValuePropsFragment)

    fun inject(activity: OnBoardingActivity) = injectOnBoardingActivity(activity)
    fun inject(fragment: CategorySelectionFragment) = injectCategorySelectionFragment(fragment)
    fun inject(fragment: LanguageSelectionFragment) = injectLanguageSelectionFragment(fragment)
    fun inject(fragment: ValuePropsFragment) = injectValuePropsFragment(fragment)

    companion object {
        // Every call returns the same object, so each screen can call init without building
        // anything new.
        fun init(): OnBoardingInjector = OnBoardingComponent2.get()
    }
}
