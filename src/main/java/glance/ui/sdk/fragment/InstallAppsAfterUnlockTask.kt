/*
 * Forwards the context, apps, app config and unlock analytics data to the fragment's app install
 * controller and passes null for its final two arguments. The first read of
 * appInstallController.value resolves the controller.
 */
package glance.ui.sdk.fragment

import android.content.Context
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.keyguard.UnlockAnalyticsData

// Function to install apps after unlock
internal suspend fun ActionBottomFragment.installAppsAfterUnlockTask(
    context: Context,
    apps: List<AppMeta>,
    config: OciAppConfig,
    analyticsData: UnlockAnalyticsData
) {
    appInstallController.value.installApps(
        context, apps,
        config, analyticsData,
        null, null
    )
}
