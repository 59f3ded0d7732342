/*
 * Turns cross-process calls to this provider into Anshin status updates on the SDK controller. The
 * only supported entry is call() with method "UPDATE_STATUS": its string argument becomes a
 * boolean and goes to updateAnshinStatus, but only when GlanceSdkRegistry is initialized. Every
 * data operation (query, getType, insert, delete, update) throws UnsupportedOperationException.
 */
package glance.sdk.api

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry

class GlanceAnshinProvider : ContentProvider() {

    /**
     * Always returns a new empty Bundle, so callers get no result data; an unrecognised method
     * name is ignored without error.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val bundle = Bundle()
        when (method) {
            ANSHIN_ACTION_UPDATE_STATUS -> {
                // The match is exact and case-sensitive: only "true" enables, while null, "TRUE"
                // or any other text disables. If the SDK registry is not initialized, the value is
                // dropped silently.
                arg.equals("true", ignoreCase = false).let { isAnshinEnabled ->
                    if (GlanceSdkRegistry.isInitialized()) {
                        (GlanceSdkRegistry.glanceSdk as GlanceController).updateAnshinStatus(
                            isAnshinEnabled
                        )
                    }
                }
            }
        }
        return bundle
    }

    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * Method name a caller must pass to call() to reach the status update.
         */
        private const val ANSHIN_ACTION_UPDATE_STATUS = "UPDATE_STATUS"
    }
}
