package com.shop.home.impl.repository

import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.parser.ItemParser
import com.shop.common.api.parser.ListParser
import com.shop.common.api.parser.HomeFeedParser
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.home.api.abstraction.HomeApi
import com.shop.home.api.abstraction.HomeRepository

/** The home's data from the backend for the user the shop's preferences hold (`user_id`). */
class HomeRepositoryImpl(
    internal val homeApi: HomeApi,
    internal val prefs: SharedPrefStore,
    private val mockStore: MockDataSource,
    private val responseParser: HomeFeedParser,
    private val homeParser: ListParser,
    private val itemParser: ItemParser,
) : HomeRepository {

    override fun getHomeData(pagingKey: Int?, gender: String?) = getHomeDataFlow(pagingKey, gender)

    override fun getOnboardingData() = getOnboardingDataFlow()

    override fun getNavigationDrawerData() = getNavigationDrawerDataFlow()

    override fun updateUserPersona(gender: String) = updateUserPersonaFlow(gender)

    /** The gender chosen on the onboarding page, null until one is. */
    fun getGender(): String? = prefs.getString("gender", null)

    override fun saveGender(gender: String?) = prefs.putString("gender", gender)
}
