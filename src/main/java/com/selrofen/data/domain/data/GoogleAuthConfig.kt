/*
 * Immutable value pairing a web client ID with an auth-token client ID.
 */
package com.selrofen.data.domain.data

import androidx.annotation.Keep

@Keep
data class GoogleAuthConfig(
    val webClientId: String,
    val authTokenClientId: String
)
