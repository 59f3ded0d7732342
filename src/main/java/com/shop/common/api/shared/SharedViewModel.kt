package com.shop.common.api.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.bannerads_api.presentation.BannerAdPresenter
import com.shop.common.api.data.CartDetails
import com.shop.common.api.deeplink.CoroutineContextProvider
import com.shop.common.api.network.NetworkStatusObserver
import com.shop.config.api.useCase.ConfigUseCase
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedViewModel(
    val sharedUseCase: SharedUseCase,
    val analyticsManager: AnalyticsManager,
    val bannerAdsManager: BannerAdPresenter,
    val networkStatusObserver: NetworkStatusObserver,
    val configUseCase: ConfigUseCase
) : ViewModel() {

    /** The entry's UTM values are kept by the shared use case. */
    val utmTracker: UtmTracker get() = sharedUseCase

    /**
     * Stays null until generateSessionId is called.
     */
    var sessionId: String? = null
    var currentCartId: String? = null
    /** The page the shop was opened on (`main_page`, or the opening deep link). */
    @get:JvmName("cartIdValue")
    var cartId: String? = null
    var lastClickedLink: String? = null
    var sourcePage: String? = null
    var selectedType: String? = null
    /** The id of the page the last event was logged on; the taps on it carry it. */
    var eventId: String? = null
    var isInitialized = false
    var isDataLoaded = false
    val isLoading = MutableStateFlow(false)
    val isRefreshing = MutableStateFlow(false)
    val isWebViewOpen = MutableStateFlow(false)
    /** The flag a closed web page raises (ShopMainFragment sets it as isLoading, which the video pager reads). */
    val isWebViewClosed get() = isLoading
    val onboardingData = MutableStateFlow<Any?>(null)
    /** The cart badge's count, from the last cart fetch. */
    val cartDetails = MutableStateFlow<CartDetails?>(null)
    val hasError = MutableStateFlow(false)

    /** The page the events of the open screen name as their context, and the one it was opened from. */
    var pageName: String? = null
    var currentChild: String? = null
    var parentImpressionChild: String? = null
    var selectedValue: String? = null
    /** The system back leaves the shop's page (the host handles it otherwise). */
    var isBackEnabled = true

    // The user's ids and the entry's values as the events' properties read them.
    @get:JvmName("userIdValue")
    val userId: String? get() = sharedUseCase.getUserId()
    @get:JvmName("deviceIdValue")
    val deviceId: String? get() = sharedUseCase.getDeviceId()
    val gpId: String? get() = getGpid()
    @get:JvmName("userEmailValue")
    val userEmail: String get() = getUserEmail()
    @get:JvmName("userPhoneValue")
    val userPhone: String get() = getUserPhone()
    @get:JvmName("authTokenValue")
    val authToken: String get() = getAuthToken()
    @get:JvmName("utmSourceValue")
    val utmSource: String? get() = getUtmSource()
    @get:JvmName("utmMediumValue")
    val utmMedium: String? get() = getUtmMedium()
    @get:JvmName("cardSourceValue")
    val cardSource: String? get() = getCardSource()
    val entrySource: String? get() = sharedUseCase.getSource()
    val eventSource: String? get() = sharedUseCase.getSource()
    val gameSource: String? get() = sharedUseCase.getSource()

    fun getCartData() {
        // Runs on IO; results reach cartDetails only through CartDataCollector.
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

    fun getUserId(): String? = sharedUseCase.getUserId()

    /** The advertising id the banner URL takes; the device id stands for it. */
    fun getGpid(): String = getDeviceId()

    fun getUtmSource(): String? = sharedUseCase.getUtmSource()

    fun getUtmMedium(): String? = sharedUseCase.getUtmMedium()

    /** Where the opening card came from: the entry's source. */
    fun getCardSource(): String? = sharedUseCase.getSource()

    fun getDeeplinks(): List<String> {
        // Null or empty config falls back to the shop's own prefix.
        return configUseCase.getDeeplinks()?.takeIf { it.isNotEmpty() } ?: listOf(CoroutineContextProvider.instance)
    }

    fun generateSessionId(): String {
        // Each call replaces sessionId with a fresh random UUID.
        return UUID.randomUUID().toString().also { sessionId = it }
    }
}
