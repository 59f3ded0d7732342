package com.shop.home.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.OnboardingData
import kotlinx.coroutines.flow.Flow

/** The onboarding banner the home shows before a gender is chosen. */
interface GetHomeBannersUseCase {
    operator fun invoke(): Flow<ApiResult<OnboardingData>>
}
