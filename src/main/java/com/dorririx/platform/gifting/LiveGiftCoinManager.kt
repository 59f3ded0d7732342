package com.dorririx.platform.gifting

import android.util.Log
import com.dorririx.common.listener.BaseEventListener
import com.dorririx.common.models.Gift
import com.dorririx.common.user.LoginUserConfig
import com.dorririx.common.user.UserProfile
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.di.PlatformComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The viewer's coin balance as last known on this device (the host caches it); callers lock on this object. */
object LiveGiftCoinManager {
    @Volatile
    var coinBalance: Long = 0L

    @Volatile
    var isCoinBalanceSet: Boolean = false

    /** Where the viewer buys coins; none in this host, so a short balance shows the keep-watching message. */
    @Volatile
    var coinPurchaseUrl: String? = null

    val resourceProvider: ResourceProvider get() = PlatformComponentHolder.getComponent().resourceProvider()

    /** The signed-in viewer (the host's sign-in, preferences `live_login`); nobody signed in has a null id. */
    object userRepository {
        class CurrentUser(val id: String?)

        fun getCurrentUser() = CurrentUser((LoginUserConfig(AppContextHolder.application).currentUser() as? UserProfile)?.userId)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun log(message: String) {
        Log.d("LiveGiftCoinManager", message)
    }

    fun trackGiftAttempt(gift: Gift, sent: Boolean, reason: String) {
        DorririxTrackerWrapper.trackEvent("giftAttempt", mapOf("gift_id" to gift.id.orEmpty(), "sent" to sent.toString(), "reason" to reason))
    }

    /**
     * Sends [gift] to the stream of [config]: the live backend takes its price from the viewer's coins and answers the
     * balance left, which becomes [coinBalance]; [successListener] then gets (config, gift), or [offerListener] the error.
     */
    fun sendGift(gift: Gift, config: LiveGiftConfigModel, offerListener: BaseEventListener, successListener: BaseEventListener) {
        scope.launch {
            runCatching {
                val body = JSONObject().put("gid", gift.id).put("stid", config.streamId).put("chid", config.channelId)
                    .put("crid", config.creatorId)
                BaseRemoteDataSource.asyncPOST(SEND_PATH, GiftSendResponse::class, body, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
                    .also { check(it.data != null) { "gift not accepted: gsc=${it.gsc}" } }
            }.onSuccess { response ->
                synchronized(this@LiveGiftCoinManager) {
                    coinBalance = response.data?.coins ?: (coinBalance - gift.price)
                    isCoinBalanceSet = true
                }
                log("gift sent")
                trackGiftAttempt(gift, true, "sent")
                successListener.onEvent(config, gift)
            }.onFailure {
                log("gift not sent: ${it.message}")
                trackGiftAttempt(gift, false, "error")
                offerListener.onError(gift, it)
            }
        }
    }

    /** The live backend's answer to a sent gift: the coins left. */
    class GiftSendResponse(val gsc: Int? = null, val data: Balance? = null) {
        class Balance(val coins: Long? = null)
    }

    private const val SEND_PATH = "live/gift/v1/send"
}
