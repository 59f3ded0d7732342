package glance.appinstall.feed

import android.content.Context
import glance.appinstall.feed.model.AppInstallInfo
import glance.appinstall.feed.model.AppInstallRequest
import glance.appinstall.feed.model.AppInstallResult

/** The feed's hold on the app it offers (OciEventListenerImpl): its install state, opening or launching it, closing its prompt. */
interface FeedController {
    suspend fun getInstallResult(): AppInstallResult
    fun openInstalledApp(context: Context, onOpened: () -> Unit)
    fun onInstalledAppOpened(context: Context, info: AppInstallInfo)
    fun dismiss(context: Context)
    fun launchApp(context: Context, info: AppInstallInfo, onRequest: (AppInstallRequest) -> Unit)
}
