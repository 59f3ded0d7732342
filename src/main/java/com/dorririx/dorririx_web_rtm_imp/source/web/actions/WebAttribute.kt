/*
 * Serializable attribute: a required string value plus the optional id of the last updating user.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web.actions

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WebAttribute(
    val value: String,
    val lastUpdateUserId: String?,
)
