package com.dorririx.surface.lockscreenInjector.sdk

/** The endpoints the host app configures for the live modules. */
interface BuildEnvironment {
    fun getHostUrl(): String?
    fun getLivePollsUrl(): String
    fun release()
}
