/*
 * Exposes one read-only status value, whether the SDK is enabled, to a fixed list of calling
 * packages. A query first checks the caller against that list. It then matches the URI against the
 * authority from string resources plus the "status" path and returns a one-row cursor. Insert,
 * update and delete never change anything.
 */
package glance.sdk.api

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdk
import glance.sdk.StringResources

class GlanceStatusProvider : ContentProvider() {

    /**
     * Matching uses whole-string equality through contains, so a prefix or a longer package name
     * does not pass.
     */
    val allowedPackages = listOf("com.koral", "com.dorririx.android", "com.inmobi.lockscreen.glance")

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // A caller that is not allowed gets null, the same result as an unmatched URI.
        if (isCallerPermitted() != true) {
            return null
        }

        // The literal is used only when no Context is attached. The URI's authority must equal
        // this string for the status path to match.
        val componentName =
            context?.getString(StringResources.glance_sdk_provider) ?: "glance.sdk.api.provider"

        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(componentName, "status", 1)

        return when (uriMatcher.match(uri)) {
            1 -> {
                MatrixCursor(arrayOf("status")).apply {
                    addRow(arrayOf(GlanceSdk.isGlanceEnabled(context)))
                }
            }

            else -> null
        }
    }

    override fun getType(uri: Uri): String =
        "vnd.android.cursor.item/vnd.glance.sdk.api.status"

    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ): Uri? = null

    /**
     * Returns -1 rather than a row count, and no rows are touched; update below does the same.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = -1

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = -1

    /**
     * Yields true only when the calling package can be read and is in allowedPackages. A
     * SecurityException or a null package gives false.
     */
    private fun isCallerPermitted(): Boolean? {
        val callingPackage: String? =
            try {
                this.callingPackage
            } catch (e: SecurityException) {
                null
            }

        val isWhiteListed =
            if (callingPackage == null) {
                false
            } else {
                allowedPackages.contains(callingPackage).also {
                    Logger.d("isCallerPermitted: $callingPackage, isWhiteListed: $it")
                }
            }

        return isWhiteListed
    }
}
