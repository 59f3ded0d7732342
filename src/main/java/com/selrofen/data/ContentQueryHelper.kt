/*
 * Rebuilds a content URI with extra query parameters appended, runs a query on it only to close
 * the cursor, then notifies observers registered for that URI. Exceptions from the resolver are
 * logged instead of thrown. It also reads a system setting as an integer.
 */
package com.selrofen.data

import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.selrofen.utils.PictorialLogger

object ContentQueryHelper {
    fun queryAndNotify(
        context: Context,
        uri: Uri,
        queryParams: Map<String, String?>
    ) {
        // Rebuild the uri with the given query parameters appended
        val uriBuilder = Uri.Builder()
        // Scheme, authority, path, existing encoded query and fragment are copied first, so the
        // parameters added below follow any query the original URI already had.
        uriBuilder.authority(uri.authority)
            .scheme(uri.scheme)
            .path(uri.path)
            .encodedQuery(uri.encodedQuery)
            .fragment(uri.fragment)

        for (key in queryParams.keys) {
            // Parameters are appended in the map's iteration order.
            uriBuilder.appendQueryParameter(key, queryParams[key])
        }

        val appendedUri = uriBuilder.build()

        if(appendedUri != null){
            try{
                val contentResolver = context.contentResolver ?: return
                // Only the query itself matters; the cursor is just closed
                contentResolver.query(appendedUri, null, null, null, null)
                    ?.use { }
                // Notify any listeners about the change to the content URI
                contentResolver.notifyChange(appendedUri, null)
            } catch (ex: Exception) {
                PictorialLogger.logErrorWithException("ContentHelper", "Exception in contentQuery $appendedUri", ex)
            }
        }
    }

    fun queryAndNotifyWithoutParams(context: Context, uri: Uri){
        // An empty map leaves the rebuilt URI with the same parts as the input.
        queryAndNotify(context, uri, mapOf())
    }

    fun readSystemInt(context: Context, key: String): Int {
        // Returns 0 when the setting is missing or not an integer.
        return Settings.System.getInt(context.contentResolver, key, 0)
    }
}
