package glance.ui.sdk.navigation

import android.content.Context
import glance.appinstall.feed.model.AppInstallRequest

/** Opens what a CTA points at. */
interface Navigator {
    fun navigate(url: String): Boolean

    /** An app-install request of the feed (OciEventListenerImpl): by default its link opens. */
    fun navigate(context: Context, request: AppInstallRequest) {
        request.url?.let { navigate(it) }
    }
}
