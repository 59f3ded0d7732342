/*
 * Picks the app CTA variant that matches the target package's install state.
 */
package glance.ui.sdk.bubbles.viewmodels

import glance.content.sdk.model.Cta
import glance.content.sdk.model.CtaMeta
import glance.sdk.GlanceSdkRegistry

internal fun getCtaMetaTask(cta: Cta): CtaMeta {
    val packageName = cta.appCta.appMeta.packageName
    val appInstaller = GlanceSdkRegistry.appInstallSdk
    // The installing check comes first, so a package that is both installing and installed gets
    // the installing CTA, and one that is neither gets the install CTA.
    return if (appInstaller.isAppInstalling(packageName)) {
        cta.appCta.appInstallingCta
    } else if (appInstaller.isAppInstalled(packageName)) {
        cta.appCta.appInstalledCta
    } else {
        cta.appCta.appInstallCta
    }
}
