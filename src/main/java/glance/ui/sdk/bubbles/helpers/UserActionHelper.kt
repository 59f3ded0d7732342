package glance.ui.sdk.bubbles.helpers

import android.net.Uri
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.ShareInfo

/** The highlights feed's user actions on a glance (UserActionHelperImpl). */
interface UserActionHelper {
    fun setHomeScreenWallpaper(glanceId: String, attribution: Attribution, imageUri: Uri)
    suspend fun performShare(glanceId: String, shareInfo: ShareInfo, packageName: String?)
}
