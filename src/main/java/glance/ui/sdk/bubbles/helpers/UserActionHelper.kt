package glance.ui.sdk.bubbles.helpers

import android.content.Intent
import android.net.Uri
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.ShareInfo
import glance.render.sdk.RenderConfig
import glance.render.sdk.RenderState

/** The highlights feed's user actions on a glance (UserActionHelperImpl). */
interface UserActionHelper {
    fun launchWithAnalytics(glanceId: String, intent: Intent, intentTrigger: String?, renderConfig: RenderConfig,
                            renderState: RenderState? = null, finishOnLaunch: Boolean = false, impressionId: String? = null)
    fun sendFeedback(glanceId: String, emailId: String?)
    fun setHomeScreenWallpaper(glanceId: String, attribution: Attribution, imageUri: Uri)
    fun openFromAppShortcut(glanceId: String)
    suspend fun performShare(glanceId: String, shareInfo: ShareInfo, packageName: String?)
    fun onPrimaryAction(glanceId: String, intent: Intent, contentType: String)
    /** The app [packageName] that the glance's call to action opened, reported as its [ctaType] action (with the interim and follow-up screens it went with). */
    fun trackAction(glanceId: String, packageName: String, ctaType: String, interimEventHelper: RenderConfig?,
                    recursiveScreenHelper: RenderState?, useUnlockNudge: Boolean)
}
