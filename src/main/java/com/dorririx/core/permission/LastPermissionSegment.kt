/*
 * Returns the text after the last dot, so android.permission.CAMERA gives CAMERA. A name with no
 * dot comes back whole.
 */
package com.dorririx.core.permission

object LastPermissionSegment : (String) -> CharSequence {

    override fun invoke(perm: String): CharSequence =
        perm.substringAfterLast(".", perm)
}
