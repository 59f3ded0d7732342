/*
 * Click handler for a blocking permission request. If every permission is already held, it reports
 * the grant for the request code. Otherwise it either opens this app's settings or asks the system
 * for the permissions.
 */
package com.dorririx.core.permission

import android.app.Activity

class BlockingPermissionRequestOnClick(private val request: BlockingPermissionRequest) : (Array<String>, Int) -> Unit {

    override fun invoke(
        permissions: Array<String>,
        requestCode: Int
    ) {
        if (PermissionHelper.hasPermissions(request.context, permissions)) {
            request.onPermissionGranted(requestCode)
        } else {
            val activity = androidx.compose.animation.core.b_2.c0(request.context) as Activity
            // True here means the missing permissions were asked for before and no rationale is
            // shown. In that case no new prompt is raised, and the app settings page opens
            // instead.
            if (PermissionHelper.shouldShowRationale(activity, permissions)) {
                PermissionHelper.openAppSettings(request.context)
                return
            }
            PermissionHelper.requestPermissions(
                request.context,
                permissions,
                requestCode
            )
        }
    }
}
