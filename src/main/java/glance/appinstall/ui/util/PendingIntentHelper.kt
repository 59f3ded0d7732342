package glance.appinstall.ui.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import glance.internal.sdk.commons.Logger
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RecursiveScreenHelper

/**
 * Starts the app a confirmation opens once the keyguard is gone: the post-unlock handler waits for
 * the user (the handler tells its listener, the confirmation screen), then finishes the screen.
 */
class PendingIntentHelper(
    private val interimScreenHelper: InterimScreenHelper,
    private val recursiveScreenHelper: RecursiveScreenHelper
) {
    fun launchAfterUnlock(activity: Activity, intent: Intent, glanceId: String?, packageName: String?, source: String?) {
        Logger.debug("launch after unlock: $packageName ($glanceId, $source)")
        val handler = PostUnlockIntentHandler.getInstance()
        handler.handleIntent(activity, intent, null) { activity.finish() }
    }

    /** The intent, or its fallback where nothing answers it, after the unlock. */
    fun launchDeferred(activity: Activity, intent: Intent, fallbackIntent: Intent?, launchOptions: Bundle?,
                       glanceId: String?, packageName: String?, source: String?) {
        val target = if (intent.resolveActivity(activity.packageManager) != null || fallbackIntent == null) intent else fallbackIntent
        launchOptions?.let { target.putExtras(it) }
        launchAfterUnlock(activity, target, glanceId, packageName, source)
    }
}
