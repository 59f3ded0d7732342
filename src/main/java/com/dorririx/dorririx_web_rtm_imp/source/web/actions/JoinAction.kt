/*
 * Serializable holder of an optional token string and channel id.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web.actions

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class JoinAction(
    val tokenString: String?,
    val channelId: String?,
)
