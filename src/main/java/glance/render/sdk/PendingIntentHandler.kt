package glance.render.sdk

import android.content.Context
import android.content.Intent

/** Starts an intent once the phone is unlocked, with the interim screen the render config names (UserActionHelperImpl). */
interface PendingIntentHandler {
    fun launch(context: Context, intent: Intent, renderConfig: RenderConfig?, renderState: RenderState?,
               showInterim: Boolean, finishOnLaunch: Boolean, postUnlockAction: Runnable?)
}
