/*
 * Wraps the RTM SDK client as a data source that turns its callbacks into suspending Boolean
 * results. initialize must run first: it stores the context and app id and attaches the event-flow
 * listener, and open throws without it. open and login share one Mutex, so only one of them runs
 * at a time, and the loggedIn flag lets repeated login calls return early. joinChannel passes each
 * join through a per-channel token bucket in getToken. close and releaseClient tear down the
 * listener and release the SDK.
 */
package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

import android.content.Context
import android.os.SystemClock
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.BaseDataSource
import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_core_live.domain.LiveEventsDomain
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class RtmClientDataSource
@Inject constructor(
    private val rtmSdkClient: RtmSdkClient,
    private val rtmClientEventFlow: RtmClientEventFlow,
) : BaseDataSource() {

    private val logTag = "rtm_client_ds"

    /** The SDK client (its invitations, as the invite operations send them). */
    val rtmClient: RtmSdkClient get() = rtmSdkClient

    private var context: Context? = null
    private var appId: String? = null

    private val mutex = Mutex()

    // One limiter per channel id, created lazily by getToken from limitPeriodMillis and
    // limitCount; the map is guarded by synchronizing on itself.
    private val tokenLimiters: HashMap<String, RateLimiter> = HashMap()
    private val limitPeriodMillis = 5000
    private val limitCount = 2

    private var lastEventTime = System.currentTimeMillis()
    // login treats an SDK error with this code as a successful login.
    private var expectedErrorCode = 8
    private var maxAttempts = 6
    var loggedIn = false

    lateinit var liveEventsLogger: LiveEventsLogger

    override suspend fun getEventFlow(): Flow<RtmEvent> = rtmClientEventFlow.events().flow()

    override  suspend fun open(): Boolean {
        LiveEventsDomain.logOpen(logTag)
        // This check runs before the lock is taken, so an uninitialized client fails at once.
        if (context == null || appId == null) {
            throw Exception("RTM client not initialized")
        }
        mutex.withLock {
            LiveEventsDomain.logOpen(logTag)
            // The coroutine stays suspended until the SDK calls back. Each resume checks isActive,
            // so a callback that arrives after cancellation is ignored.
            return suspendCancellableCoroutine {  continuation ->
                rtmSdkClient.open(object : RtmCallback {
                    override fun onSuccess(o: Any?) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }
                    override fun onError(errorCode: Int?, message: String?) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(Exception(message))
                        }
                    }
                })
            }
        }
    }

    override fun initialize(
        context: Context,
        appId: String,
        logger: LiveEventsLogger,
    ) {
        this.context = context
        this.appId = appId
        liveEventsLogger = logger
        rtmSdkClient.setEventListener(rtmClientEventFlow)
    }

    override suspend fun login(
        userId: String,
        token: String,
    ): Boolean {
        mutex.withLock {
            // Returns while still holding the lock, so a duplicate login makes no SDK call.
            if (loggedIn) return true
            // The pause runs inside the lock, so a concurrent open or login also waits it out.
            delay(1000)
            return suspendCancellableCoroutine {  continuation ->
                rtmSdkClient.login(token, userId, object : RtmCallback {
                    override fun onError(errorCode: Int?, message: String?) {
                        // Every error is still logged. Only the expected code resumes with true;
                        // any other error resumes with an exception carrying the message, or a
                        // fixed text when the message is null.
                        if (errorCode != null && errorCode == expectedErrorCode) {
                            loggedIn = true
                        }
                        liveEventsLogger.logError(errorCode, message)
                        if (continuation.isActive) {
                            if (loggedIn) {
                                continuation.resume(true)
                            } else {
                                continuation.resumeWithException(Exception(message ?: "rtm login failure"))
                            }
                        }
                    }

                   override fun onSuccess(o: Any?) {
                        loggedIn = true
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                   }
                })
            }
        }
    }

    override suspend fun joinChannel(
        channelId: String,
        channel: RtmChannel,
    ): Boolean {
        // When the limiter denies a token or the coroutine is cancelled, the join is skipped and
        // false is returned.
        if (getToken(channelId)) {
            return suspendCancellableCoroutine { continuation ->
                channel.join(object : RtmCallback {
                    override fun onSuccess(o: Any?) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }

                    override fun onError(errorCode: Int?, message: String?) {
                        liveEventsLogger.logDebug {
                            "channel join failure: ${channel.channelId}. error code: $errorCode. error msg: $message"
                        }
                        if (continuation.isActive) {
                            continuation.resumeWithException(
                                Exception(message)
                            )
                        }
                    }
                })
            }
        }
        return false
    }

    override suspend fun close(): Boolean {
        try {
            // Exceptions from logout are swallowed, and releaseSdk runs in every case, so close
            // always returns true.
            logout()
        } catch (e: Exception) {
            e.message
        } finally {
            releaseSdk()
        }
        LiveEventsDomain.logClose(logTag)
        return true
    }

    override fun stop() {

    }

    override fun isLoggedIn(): Boolean {
        return loggedIn
    }

    override fun logout() {
        // Only the local flag and the listener change here; unlike releaseClient, the SDK's own
        // logout is not called.
        loggedIn = false
        rtmSdkClient.setEventListener(RtmClientEventListener())
    }

    override fun updateLastEventTime(time: Long) {
        // We want the very latest time only
        lastEventTime = if (time > lastEventTime) time else lastEventTime
    }

    override fun releaseClient(): Boolean {
        // Order: the SDK logs out first, then the listener is detached, then the SDK is released.
        rtmSdkClient.logout()
        rtmSdkClient.setEventListener(null)
        releaseSdk()
        loggedIn = false
        return true
    }

    /** The SDK client's channel [channelId], for [joinChannel]. */
    fun channel(channelId: String): RtmChannel = rtmSdkClient.channel(channelId)

    fun releaseSdk() {
        rtmSdkClient.release()
    }

    private suspend fun getToken(
        channelId: String,
    ): Boolean {
        // Creating and storing the limiter under one lock stops two callers from making separate
        // limiters for the same channel.
        val limiter = synchronized(tokenLimiters) {
            tokenLimiters[channelId] ?: let {
                val l = RateLimiter(limitPeriodMillis, limitCount)
                tokenLimiters[channelId] = l
                l
            }
        }
        // Wait until a token is left or at least one full period has passed since the last refill
        while (limiter.tokens <= 0 &&
            ((SystemClock.elapsedRealtime() - limiter.lastRefillTime) / limiter.periodMillis).toInt() <= 0
        ) {
            if (!coroutineContext.isActive) {
                return false
            }
            delay(300)
        }
        return synchronized(limiter) {
            // Example: 12000 ms since the last refill with periodMillis 5000 gives 2 elapsed
            // periods, yet refill is a single refillAmount, not one per period. With 0 elapsed
            // periods, refill is 0. The result is capped at capacity.
            val elapsedPeriods = ((SystemClock.elapsedRealtime() - limiter.lastRefillTime) / limiter.periodMillis).toInt()
            val refill = if (elapsedPeriods > 0) limiter.refillAmount else elapsedPeriods
            limiter.tokens = min(limiter.capacity, limiter.tokens + refill)
            // The refill time resets on every call, so the next period counts from this
            // acquisition, not from the previous refill.
            limiter.lastRefillTime = SystemClock.elapsedRealtime()
            // A count below one is clamped to zero and the call is denied; otherwise one token is
            // spent and true is returned.
            if (limiter.tokens < 1) {
                limiter.tokens = 0
                return false
            }
            limiter.tokens--
            true
        }
    }

}
