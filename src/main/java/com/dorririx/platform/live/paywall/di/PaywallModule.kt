package com.dorririx.platform.live.paywall.di

import com.dorririx.platform.live.paywall.domain.PaywallUseCase

/** The platform component's provider of the paywall sheet's use case. */
class PaywallModule {
    private val useCase by lazy { PaywallUseCase() }

    fun providePaywallUseCase(): PaywallUseCase = useCase
}
