package com.shop.common.api.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.bannerads_api.presentation.BannerAdsApi
import com.shop.common.api.deeplink.CoroutineContextProvider
import com.shop.common.api.network.NetworkStatusObserver
import com.shop.config.api.useCase.ConfigUseCase
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedViewModel(
    private val sharedUseCase: UtmTracker,
    private val analyticsManager: AnalyticsManager,
    private val bannerAdsApi: BannerAdsApi,
    val networkStatusObserver: NetworkStatusObserver,
    private val configUseCase: ConfigUseCase
) : ViewModel() {

    /**
     * Stays null until generateSessionId is called.
     */
    var sessionId: String? = null
    var currentCartId: String? = null
    var isInitialized = false
    var isDataLoaded = false
    val isLoading = MutableStateFlow(false)
    val isRefreshing = MutableStateFlow(false)
    val onboardingData = MutableStateFlow<Any?>(null)
    val hasError = MutableStateFlow(false)

    fun getCartData() {
        // Runs on IO; results reach onboardingData only through CartDataCollector.
        viewModelScope.launch(Dispatchers.IO) {
            // The cart id is read once, when the coroutine starts.
            sharedUseCase.getCartData(getCartId())
                .collect(CartDataCollector(this@SharedViewModel))
        }
    }

    fun getAuthToken(): String {
        return sharedUseCase.getAuthToken()
    }

    fun getDeviceId(): String {
      // A null device id becomes an empty string.
      return  sharedUseCase.getDeviceId()?:""
    }

    fun getUserEmail(): String {
        return sharedUseCase.getUserEmail()
    }

    fun getUserPhone(): String {
        return  sharedUseCase.getUserPhone()
    }

    fun getCartId(): String {
        return sharedUseCase.getCartId()
    }

    fun getDeeplinks(): List<String> {
        // Null or empty config falls back to a single entry; config is queried twice, so both
        // calls must agree.
        return if (configUseCase.getDeeplinks().isNullOrEmpty()) listOf(CoroutineContextProvider.instance)
        else configUseCase.getDeeplinks()
    }

    fun generateSessionId(): String {
        // Each call replaces sessionId with a fresh random UUID.
        return UUID.randomUUID().toString().also { sessionId = it }
    }
}
