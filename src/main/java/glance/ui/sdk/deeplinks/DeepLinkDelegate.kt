package glance.ui.sdk.deeplinks

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import glance.ui.sdk.onboarding.deeplink.OnBoardingDeeplinkModuleRegistry

/** Dispatches [DeepLinkActivity]'s links over the UI SDK's and onboarding's registries, in that order. */
class DeepLinkDelegate(
    uiDeeplinkModuleRegistry: UiDeeplinkModuleRegistry,
    onBoardingDeeplinkModuleRegistry: OnBoardingDeeplinkModuleRegistry,
) : BaseDeepLinkDelegate(listOf(uiDeeplinkModuleRegistry, onBoardingDeeplinkModuleRegistry))
