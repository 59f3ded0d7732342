/*
 * Tells whether one permission is granted for the held context, using PermissionHelper.
 */
package com.dorririx.core.permission

import android.content.Context

class PermissionGrantedCheck(private val context: Context) : (String) -> Boolean {

    override fun invoke(perm: String) =
        PermissionHelper.isPermissionGranted(context, perm)
}
