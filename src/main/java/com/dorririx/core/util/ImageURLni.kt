/*
 * Turns a resolution key into a png URL from a string map, with the instance method delegating to
 * the companion builder.
 */
package com.dorririx.core.util

class ImageURLni : HashMap<String, String>() {

    fun getImageUrl(resolution: String): String? {
        return buildImageUrl(this, resolution)
    }

    companion object {
        // Builds "<imgPre>_<resolution><value>.png" for the given resolution key
        fun buildImageUrl(
            imageURL: Map<String, String>?,
            resolution: String
        ): String? {
            if (imageURL == null) return null
            // An absent key gives null, e.g. "720" with no such entry.
            return if (imageURL[resolution] != null) {
                "${imageURL["imgPre"]}_$resolution${imageURL[resolution]}.png"
            } else null
        }
    }
}
