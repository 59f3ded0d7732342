/*
 * Wraps one Context, and every call reads straight from it with no caching.
 */
package com.dorririx.lib_common.resourceProvider

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import androidx.core.content.ContextCompat

/** The live modules' access to the app's strings, colours, resources and assets. */
class ResourceProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)

    /**
     * The args fill the string's format placeholders, so a resource "%d items" with 3 gives "3
     * items".
     */
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /**
     * Returns a nullable Drawable, as ContextCompat does.
     */
    fun getDrawable(id: Int) = ContextCompat.getDrawable(context, id)

    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    fun getResources(): Resources = context.resources

    fun getAssets(): AssetManager = context.assets
}
