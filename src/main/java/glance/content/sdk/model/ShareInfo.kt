package glance.content.sdk.model

import android.net.Uri

/**
 * What sharing a glance hands on (UserActionHelper.performShare): the asset to share as it is, else its
 * image (with its overlay and attribution drawn on, at imageSize), and the subject, link and message.
 */
data class ShareInfo(
    val shareableAssetUri: Uri?,
    val imageUri: Uri?,
    val overlayUri: Uri?,
    val imageSize: Int,
    val attribution: Attribution?,
    val subject: String?,
    val url: String?,
    val message: String?,
)
