package com.selrofen

import android.os.Looper
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/** Points the SDK start's backend URL setting at the local stand-in (tests call it before the app starts). */
fun startBackendStandIn() {
    System.setProperty(glance.internal.sdk.transport.rest.RestConfig.BASE_URL_PROPERTY, glance.backend.BackendStandIn.start())
}

/** Tests whose app start is to reach the backend stand-in (JUnit runs this class's @BeforeClass before theirs). */
abstract class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = startBackendStandIn()
    }
}

/** Idles the main looper until [get] answers (not null, not false), for up to 15 s (the app's work hops through background threads first). */
fun <T> waitFor(get: () -> T?): T {
    repeat(1500) { shadowOf(Looper.getMainLooper()).idle(); get()?.takeIf { it != false }?.let { return it }; Thread.sleep(10) }
    error("timed out")
}
