package glance.appinstall.ui.domain.usecase

import glance.appinstall.ui.util.AppUtils
import glance.content.sdk.model.AppMeta
import glance.sdk.GlanceSdkRegistry

/** Hands an allowed install to the app-install SDK, unless the app is there already. */
class DownloadUseCase(private val appUtils: AppUtils) {
    /** True when the install was queued. */
    operator fun invoke(packageName: String, campaignId: String?, impressionId: String?): Boolean {
        if (appUtils.isAppInstalled(packageName)) return false
        GlanceSdkRegistry.getAppInstallSdk().enqueueAppInstall(AppMeta.AppMetaBuilder(packageName).meta, campaignId, impressionId)
        return true
    }
}
