/*
 * Provides the home's onboarding, feed and drawer data as flows, plus persona updates and storage
 * of the chosen gender.
 */
package com.shop.home.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.DrawerData
import com.shop.common.api.data.HomeFeedData
import com.shop.common.api.data.OnboardingData
import kotlinx.coroutines.flow.Flow

/** The home's data for the stored user; each flow starts with Loading. */
interface HomeRepository {
    fun getHomeData(pagingKey: Int?, gender: String?): Flow<ApiResult<HomeFeedData>>
    fun getOnboardingData(): Flow<ApiResult<OnboardingData>>
    fun getNavigationDrawerData(): Flow<ApiResult<DrawerData>>
    /**
     * HomeViewModel.selectGender collects this only to make it run and ignores every result.
     */
    fun updateUserPersona(gender: String): Flow<ApiResult<Boolean>>
    /**
     * A null gender stores no choice, as happens when onboarding is skipped.
     */
    fun saveGender(gender: String?)
}
