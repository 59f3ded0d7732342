/*
 * Pairs a permission string with a drawable id for its icon. The camera, storage and microphone
 * constants from PermissionHandlerViewHelper each map to their own icon.
 */
package com.dorririx.core.permission

import com.dorririx.core.DrawableRes

class PermissionIconPair(private val helper: PermissionHandlerViewHelper) : (String) -> Pair<String, Int> {

    override fun invoke(perm: String): Pair<String, Int> {
        // Any other string keeps 0, so the pair carries no icon.
        var icon = 0
        if (perm == PermissionHandlerViewHelper.CAMERA_PERMISSION) {
            icon = DrawableRes.ic_photo_camera_white_24dp
        } else if (perm == PermissionHandlerViewHelper.STORAGE_PERMISSION) {
            icon = DrawableRes.ic_folder_white_24dp
        } else if (perm == PermissionHandlerViewHelper.MICROPHONE_PERMISSION) {
            icon = DrawableRes.ic_mic_white_24dp
        }
        return Pair(perm, icon)
    }
}
