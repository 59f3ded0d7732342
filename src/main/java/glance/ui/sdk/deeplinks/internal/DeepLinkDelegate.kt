package glance.ui.sdk.deeplinks.internal

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import glance.appinstall.ui.deeplink.AppInstallDeeplinkModuleRegistry

/** Dispatches [InternalDeepLinkActivity]'s links over the UI SDK's and app install's registries. */
class DeepLinkDelegate(
    internalUiDeeplinkModuleRegistry: InternalUiDeeplinkModuleRegistry,
    appInstallDeeplinkModuleRegistry: AppInstallDeeplinkModuleRegistry,
) : BaseDeepLinkDelegate(listOf(internalUiDeeplinkModuleRegistry, appInstallDeeplinkModuleRegistry))
