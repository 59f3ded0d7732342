/*
 * Holds four primary-role color ints, each defaulting to zero; @Keep shields them from code
 * shrinking.
 */
package com.selrofen.data.dynamic.color

import androidx.annotation.Keep

@Keep
data class DynamicColorScheme(
    val colorPrimary: Int = 0,
    val colorOnPrimary: Int = 0,
    val colorPrimaryContainer: Int = 0,
    val colorOnPrimaryContainer: Int = 0,
)
