package com.selrofen.injector

import android.content.Context
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.sdk.config.ScreenInfo
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.bubbles.di.koinScopes.BubbleKoinScope
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK start starts Koin with KoinInjector's module lists; their definitions resolve.
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.injector.b1"])
class KoinStartTest : AppStartTest() {
    @Test
    fun appStartStartsKoinWithTheModuleLists() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK starts on a background thread; Koin is registered before its modules load: wait for them.
        val koin = waitFor { GlobalContext.getOrNull()?.takeIf { runCatching { it.get<EventBus>(); it.get<ScreenInfo>(); it.get<BubbleKoinScope>().scope }.isSuccess } }

        assertSame(app, koin.get<Context>().applicationContext)
        assertNotNull(koin.get<EventBus>())
        assertNotNull(koin.get<ScreenInfo>())
        assertNotNull(koin.get<BubbleKoinScope>().scope)
    }
}
