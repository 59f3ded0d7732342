package com.dorririx.platform.di

import android.app.Application
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.platform.share.ShareIntentProvider

class PlatformComponent(private val application: Application) : DiComponent {
    private val shareIntentProvider by lazy { ShareIntentProvider(application) }

    fun shareIntentProvider(): ShareIntentProvider = shareIntentProvider

    private val dataComponent by lazy { DataComponent() }
    private val productTileComponent by lazy { ProductTileComponent() }

    fun dataComponent(): DataComponent = dataComponent
    fun productTileComponent(): ProductTileComponent = productTileComponent
}
