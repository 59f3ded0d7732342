package com.dorririx.common.user

import com.dorririx.common.utils.AppContextHolder

/** The live modules' signed-in user, as the host's sign-in stored it (see [LoginUserConfig]). */
class UserSession private constructor() {
    val loginUser: UserProfile?
        get() = LoginUserConfig(AppContextHolder.application).currentUser() as? UserProfile

    /** Null while nobody is signed in. */
    val userId: String?
        get() = loginUser?.userId

    fun userId(): String? = userId

    companion object {
        private val shared by lazy { UserSession() }

        @JvmStatic
        fun getInstance(): UserSession = shared
    }
}
