package com.dorririx.core.util

import com.dorririx.common.user.UserSession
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

    /** The signed-in user of the live modules, null while nobody is signed in. */
    val userId: String?
        get() = UserSession.getInstance().userId

    val isLoggedIn: Boolean
        get() = userId != null

    companion object {
        private val session by lazy { AppSession() }

        @JvmStatic
        fun getInstance(): AppSession = session
    }
}
