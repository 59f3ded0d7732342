/*
 * Serializable pair of an optional uid and its token.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web.actions

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TokenString(
    val uid: String?,
    val token: String?,
)
