package com.dorririx.common.listener

import com.dorririx.core.util.AppSession

/** Whether a viewer is signed in: the host's sign-in stores the user in preferences `live_login`. */
interface LoginCheckInterface {
    fun isLoggedIn(): Boolean

    companion object {
        operator fun invoke(): LoginCheckInterface = object : LoginCheckInterface {
            override fun isLoggedIn() = AppSession.getInstance().isLoggedIn
        }
    }
}
