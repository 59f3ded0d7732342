/*
 * Holds three background colors as strings; @Keep shields them from shrinking.
 */
package com.selrofen.data.dynamic.color

import androidx.annotation.Keep

@Keep
data class TaglineColors(
    val taglineBackground: String,
    val ctaBackground: String,
    val contextBackground: String
)
