package com.dorririx.surface.lockscreenInjector.sdk

/** The host build's environment, where the host names one (a staging build's name starts with "staging"); none here. */
object BuildEnvironmentHolder {
    @Volatile
    var environment: Environment? = null

    class Environment(val name: String)
}
