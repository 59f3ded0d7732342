package com.dorririx.core.auth

/** The request token pair: the digest of the session string and the session string encrypted. */
data class AuthToken(val hash: String, val encryptedValue: String)
