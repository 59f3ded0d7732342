/*
 * Exposes the repository's onboarding data flow, unchanged, as a callable use case.
 */
package com.shop.home.impl.usecase

import com.shop.home.api.abstraction.GetHomeBannersUseCase
import com.shop.home.api.abstraction.HomeRepository

class GetHomeBannersUseCaseImpl(private val homeRepository: HomeRepository) : GetHomeBannersUseCase {
    override fun invoke() = homeRepository.getOnboardingData()
}
