/*
 * Declares suspend calls for onboarding, feed pages, persona updates and drawer sections; each
 * returns a single ApiResult rather than a flow.
 */
package com.shop.home.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.DrawerData
import com.shop.common.api.data.HomeFeedData
import com.shop.common.api.data.OnboardingData
import com.shop.common.api.data.UserPersona

/** The shop backend's home paths. */
interface HomeApi {
    suspend fun fetchOnboardingData(guestUserId: String?): ApiResult<OnboardingData>
    /**
     * HomeViewModel passes a null key here to ask for the feed's first page.
     */
    suspend fun fetchHomeData(paginationKey: Int?, guestUserId: String?, gender: String?): ApiResult<HomeFeedData>
    suspend fun updateUserPersona(userPersona: UserPersona): ApiResult<Boolean>
    suspend fun fetchNavigationDrawerData(guestUserId: String?): ApiResult<DrawerData>
}
