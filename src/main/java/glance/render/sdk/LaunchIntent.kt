package glance.render.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import glance.internal.sdk.commons.Logger

/** Starts the intent's screen (in a new task from a context that is no activity); a failed start is logged. */
fun launchIntent(context: Context, intent: Intent, options: Bundle?) {
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent, options)
    } catch (e: Exception) {
        Logger.logException(e, "exception while launching activity")
    }
}
