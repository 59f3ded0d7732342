package glance.appinstall.ui.domain.usecase

import glance.appinstall.ui.data.model.OciDeeplink
import glance.appinstall.ui.data.remote.DeeplinkRepository

/**
 * The link with the app it installs: a link naming its package stands as it is, else the backend's
 * campaign names it; null when neither does.
 */
class DeeplinkUseCase(private val repository: DeeplinkRepository) {
    operator fun invoke(deeplink: OciDeeplink): OciDeeplink? {
        if (deeplink.packageName != null) return deeplink
        val campaignId = deeplink.campaignId ?: return null
        val packageName = repository.getCampaign(campaignId)?.packageName ?: return null
        return deeplink.withPackage(packageName)
    }
}
