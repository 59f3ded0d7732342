/*
 * Opens an external destination by firing an ACTION_VIEW intent for its url, limited to one app
 * when a package name is given; a missing handler is ignored.
 */
package glance.ui.sdk.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class ExternalLinkOpener(
    private val context: Context
) : NavigationRequestHandler {

    override fun handleRequest(request: Destination.External) {
        try {
            Intent(Intent.ACTION_VIEW).apply {
                // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an
                // activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                data = Uri.parse(request.url)
                request.packageName?.let { setPackage(it) }
                context.startActivity(this)
            }
        } catch (ex: ActivityNotFoundException) {
            // No app can handle the link; nothing to do.
        }
    }
}
