package glance.ui.sdk

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the UI SDK's own glance:// links from a web page (a CTA sheet's glance://game link). */
object DeepLinkHelper {
    /** The game the link names, through the app's deep-link screen (the referrer, when given, goes with it). */
    @JvmStatic
    fun openGame(context: Context, uri: Uri, referrer: String?) {
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        referrer?.let { intent.putExtra("referrer", it) }
        context.startActivity(intent)
    }
}
