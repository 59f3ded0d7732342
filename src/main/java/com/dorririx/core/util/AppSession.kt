package com.dorririx.core.util

import java.util.UUID

/** The app session of this process, named by a random id. */
class AppSession private constructor() {
    val sessionId: String = UUID.randomUUID().toString()

    fun sessionId(): String = sessionId

    /** Whether the live screens checked this session's sign-in; checkout clears it so the shop checks again. */
    @Volatile
    var isLoginChecked: Boolean = false

    fun clearLoginState() {
        isLoginChecked = false
    }

    companion object {
        private val session by lazy { AppSession() }

        @JvmStatic
        fun getInstance(): AppSession = session
    }
}
