package com.dorririx.core.listeners.login

/** The page's sign-in side as its listeners reach it: [checkLogin] asks a guest to sign in. */
interface LoginListener {
    fun checkLogin()
}
