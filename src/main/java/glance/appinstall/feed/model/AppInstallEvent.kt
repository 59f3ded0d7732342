package glance.appinstall.feed.model

/** What the feed asks of an app it offers: install it, show its install prompt, launch it, or report its screen's events. */
sealed class AppInstallEvent {
    data class Install(val packageName: String, val url: String?, val analyticsInfo: String?) : AppInstallEvent()
    data class Show(val info: AppInstallInfo, val eventSource: Boolean) : AppInstallEvent()
    data class Launch(val info: AppInstallInfo) : AppInstallEvent()
    data object ShowToast : AppInstallEvent()

    /** The install screen's events, reported against the app's [AppInstallInfo.analyticsInfo]. */
    sealed class Analytics : AppInstallEvent() {
        data class ScreenLaunch(val info: AppInstallInfo) : Analytics()
        data class Impression(val info: AppInstallInfo) : Analytics()
        data class Click(val info: AppInstallInfo) : Analytics()
        data class Complete(val info: AppInstallInfo) : Analytics()
        data object Unknown : Analytics()
        data object Other : Analytics()
    }
}

/** An app the feed offers: its install request and the package id its analytics are tracked under. */
data class AppInstallInfo(val primary: AppInstallRequest.Primary, val analyticsInfo: String?)

/** Where an app-install navigation goes: the app's install (with the link it opens once installed), or a fallback link. */
sealed class AppInstallRequest {
    abstract val url: String?

    data class Primary(
        val packageName: String,
        override val url: String?,
        val analyticsInfo: String?,
        val fallBackUrl: String? = null,
    ) : AppInstallRequest()

    data class FallBack(override val url: String, val analyticsInfo: String?) : AppInstallRequest()
}

/** Where the app the feed asks about stands on this phone. */
sealed class AppInstallResult {
    data object Installed : AppInstallResult()
    data object Missing : AppInstallResult()
    /** No app to ask about, or no install SDK to ask. */
    data object Unavailable : AppInstallResult()
}
