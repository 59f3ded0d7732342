/*
 * Looks up a permission's display text in PermissionHandlerViewHelper.permissionTexts, or returns
 * null when there is no entry.
 */
package com.dorririx.core.permission

object PermissionTextLookup : (String) -> String? {

    override fun invoke(perm: String): String? {
        return PermissionHandlerViewHelper.permissionTexts[perm]
    }
}
