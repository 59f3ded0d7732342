/*
 * Handles two clicks whose targets arrive as an untyped pair and are cast per branch: a lockscreen
 * checkbox with its settings fragment, or the category screen with a text view. The confirm path
 * sends the fragment's subscription changes to the category repository. It then logs an onboarding
 * event with the selected categories and passes control on through the fragment's listener.
 */
package com.selrofen.app.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.sdk.analytics.eventbus.events.engagement.OnboardingEngagementEventExtras
import glance.ui.sdk.onboarding.fragment.CategorySelectionFragment
import glance.ui.sdk.onboarding.usecase.OnBoardingUseCases

// actionType 0 turns the lockscreen option on; any other value confirms the category selection.
class CategoryClickListener(
    @JvmField val actionType: Int,
    @JvmField val primaryTarget: Any,
    @JvmField val secondaryTarget: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { val checkboxLockScreen = primaryTarget as AppCompatCheckedTextView
                val f = secondaryTarget as NewSettingsFragment
                // Only an unchecked box acts, so clicking a box that is already checked changes
                // nothing; the flag is set before the UI is applied.
                if (!checkboxLockScreen.isChecked) {
                    f.hasUserToggledLockscreen = true
                    f.applyGlanceStateUi(true)
                }
            }
            else -> { val fragment = primaryTarget as CategorySelectionFragment
                val textView = secondaryTarget as TextView
                val onBoardingViewModel = fragment.onBoardingViewModel
                // The use cases are fetched from the view model once per tag, and empty tag lists
                // make no repository call.
                for (tag in fragment.selectedTags) {
                    val useCases = onBoardingViewModel.getOnBoardingUseCases().get() as OnBoardingUseCases
                    useCases.categoryRepository.subscribeCategory(tag)
                }
                for (tag in fragment.unsubscribedTags) {
                    val useCases = onBoardingViewModel.getOnBoardingUseCases().get() as OnBoardingUseCases
                    useCases.categoryRepository.unsubscribeCategory(tag)
                }
                textView.getContext()
                // The extras JSON carries only the selected categories, because the first two
                // constructor arguments are null.
                val extras = JsonSerializer.serialize(
                    OnboardingEngagementEventExtras(null, null, fragment.selectedCategories), true)
                onBoardingViewModel.analyticsManager.onboardingEvent("CATEGORIES_CONTINUE_CLICKED",
                    fragment.glanceId, extras, NetworkUtil.getNetworkType())
                val listener = fragment.listener
                // With no listener, the flow ends after logging; otherwise the listener receives
                // the fixed string "en".
                if (listener != null) {
                    listener.invoke("en")
                }
            }
        }
    }
}
