/*
 * Builds ACTION_SEND intents, each aimed at one app package. Image shares hand over a saved JPEG
 * through a FileProvider content URI. Text shares carry the shared entity's name and the user's
 * share text. The WhatsApp helper returns its intent for the caller to start, while the Facebook
 * and Instagram helpers start theirs on the given activity. The helpers are inner classes, so each
 * reaches this provider's context.
 */
package com.dorririx.platform.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.dorririx.common.user.LoginUser
import com.dorririx.common.user.UserProfile
import com.dorririx.platform.share.abstraction.SharedEntity
import java.io.File

/** Builds the share intents of the share sheet's targets. */
class ShareIntentProvider(private val context: Context) {

    fun whatsAppShare(): WhatsAppShare? = WhatsAppShare()

    fun facebookShare(): FacebookShare? = FacebookShare()

    fun instagramShare(): InstagramShare? = InstagramShare()

    private fun imageIntent(imagePath: String?, target: String): Intent {
        // imagePath must be non-null, since !! throws otherwise. FileProvider also throws if the
        // file lies outside the paths set up for this authority.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".dorririx.share", File(imagePath!!))
        // The read grant lets the target app open the content URI.
        return Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(target)
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * The subject is the entity's name. The text falls back to the display name when no share text
     * is given, and it is null when there is no user.
     */
    private fun textIntent(loginUser: LoginUser?, entity: SharedEntity, target: String): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(target)
            .putExtra(Intent.EXTRA_SUBJECT, entity.name)
            .putExtra(Intent.EXTRA_TEXT, (loginUser as? UserProfile)?.getShareText() ?: loginUser?.getDisplayName())

    inner class WhatsAppShare {
        /** The saved card with the message, for the caller to start. */
        fun shareSquare(imagePath: String?, message: String, activity: Activity): Intent =
            imageIntent(imagePath, "com.whatsapp").putExtra(Intent.EXTRA_TEXT, message)
    }

    inner class FacebookShare {
        fun shareSquare(loginUser: LoginUser?, activity: Activity, entity: SharedEntity) {
            activity.startActivity(textIntent(loginUser, entity, "com.facebook.katana"))
        }

        fun shareLandscape(loginUser: LoginUser?, activity: Activity, entity: SharedEntity) {
            activity.startActivity(textIntent(loginUser, entity, "com.facebook.katana"))
        }
    }

    inner class InstagramShare {
        fun shareLandscape(imagePath: String?, activity: Activity, entity: SharedEntity) {
            activity.startActivity(imageIntent(imagePath, "com.instagram.android").putExtra(Intent.EXTRA_SUBJECT, entity.name))
        }
    }
}
