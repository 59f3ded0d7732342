/*
 * Hands the viewability framework the feed views to treat as friendly obstructions. Each view gets
 * the OTHER reason and a localized description, and all seven go to the registrar in one batch
 * call. The first five descriptions use the fragment's nullable context, so they come out null
 * when the fragment is detached.
 */
package glance.ui.sdk.feed.presentation

import glance.ui.sdk.StringResources
import glance.viewability.sdk.FriendlyRegistrar
import glance.viewability.sdk.FriendlyViewDetails

/**
 * Callback for viewability framework to provide a registrar instance for registering of detailed
 * obstruction views
 */

class RegisterFriendlyViewsAction(private val fragment: GlanceContainerFragment) :
    (FriendlyRegistrar?) -> Unit {

    override fun invoke(registrar: FriendlyRegistrar?) {
        // The list is filled completely before registering, so the registrar receives a single
        // call with every view.
        val detailedObstructions = mutableListOf<FriendlyViewDetails>()
        val binding = fragment.binding
        // One shared reason is used for all seven views; give a view its own reason here if it
        // needs one.
        val reason = FriendlyViewDetails.FriendlyObstructionReasons.OTHER

        detailedObstructions.add(
            FriendlyViewDetails(
                binding.logoView,
                reason,
                fragment.context?.getString(StringResources.glance_viewability_friendly_logo_view)
            )
        )
        detailedObstructions.add(
            FriendlyViewDetails(
                binding.actionLanguage,
                reason,
                fragment.context?.getString(
                    StringResources.glance_viewability_friendly_action_language
                )
            )
        )
        detailedObstructions.add(
            FriendlyViewDetails(
                binding.highlightsBg,
                reason,
                fragment.context?.getString(
                    StringResources.glance_viewability_friendly_highlights_bg
                )
            )
        )
        detailedObstructions.add(
            FriendlyViewDetails(
                binding.webUiContainer,
                reason,
                fragment.context?.getString(
                    StringResources.glance_viewability_friendly_web_ui_container
                )
            )
        )
        detailedObstructions.add(
            FriendlyViewDetails(
                binding.onboardingContainer,
                reason,
                fragment.context?.getString(
                    StringResources.glance_viewability_friendly_onboarding_container
                )
            )
        )
        detailedObstructions.add(
            FriendlyViewDetails(
                binding.liveButton, reason,
                fragment.getString(
                    StringResources.glance_viewability_friendly_live_header
                )
            )
        )
        detailedObstructions.add(
            FriendlyViewDetails(
                binding.stickyAdsView,
                reason, fragment.getString(
                    StringResources.glance_viewability_sticky_ads_view
                )
            )
        )
        // With a null registrar the list is still built, but nothing is registered and no error is
        // raised.
        registrar?.register(detailedObstructions)
    }
}
