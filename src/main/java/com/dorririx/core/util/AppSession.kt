package com.dorririx.core.util

import java.util.UUID

/** The app session of this process, named by a random id. */
class AppSession private constructor() {
    val sessionId: String = UUID.randomUUID().toString()

    companion object {
        private val session by lazy { AppSession() }

        @JvmStatic
        fun getInstance(): AppSession = session
    }
}
