package com.dorririx.platform.feed.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorririx.common.network.NetworkResult as CallResult
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.live.data.AmaQuestionDataModel
import com.dorririx.core.live.data.AmaQuestionResponse
import com.dorririx.core.live.profanity.StopWordsDao
import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.gifting.GiftSentEvent
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.domain.LiveLoggerImp
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.domain.model.ProductDetailBottomSheetArgument
import com.dorririx.common.live.invite.InviteStateMachineOperations
import com.dorririx.common.live.invite.StreamInviteDao
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteStateMachine
import com.dorririx.core.util.AppSession
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewNavigationEvent
import com.dorririx.platform.live.page.domain.LiveImp
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraResponseData
import com.dorririx.platform.live.pitara.presentation.model.PrePitaraModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * State the live page shares with the sheets it hosts (shopping bag, product detail, variant tiles): the screen's
 * logger, the tile to pick a variant in and the pick made, cart changes and the sheets to open.
 */
class LiveSharedViewModel : ViewModel() {
    class LoggerState {
        val logger = MutableLiveData<Any?>()
    }

    val loggerState = LoggerState()

    /** The live page's own events, as its sheets log them. */
    val liveLogger by lazy { LiveLogger() }

    /** A tile of variants (sizes or quantities) to pick from; the pick comes back as [productSelection]. */
    val productTile = MutableLiveData<ProductTileDataModel?>()
    val productSelection = MutableLiveData<SelectedProductVariantModel?>()

    /** The bag changed elsewhere (an add to bag on the live page): the bag reloads. */
    val cartChanges = MutableLiveData<Boolean?>()

    /** true asks the open bag to close. */
    val bagUiEvents = MutableLiveData<Boolean?>()
    val productDetailSheetArgs = MutableLiveData<ProductDetailBottomSheetArgument?>()
    val productDetailClickLiveData = MutableLiveData<ProductDetailClickModel?>()

    /** The handle of the attendee picked in the attendees list (its profile opens), null once handled. */
    val attendeeSelection = MutableLiveData<String?>()

    fun setAttendeeSelection(handle: String) {
        attendeeSelection.value = handle
    }

    fun clearAttendeeSelection() {
        attendeeSelection.value = null
    }

    /** The variant picked in the variant sheet, for the sheet (bag or product page) that opened it. */
    fun updateSelectedProduct(selection: SelectedProductVariantModel?) {
        productSelection.value = selection
    }

    /** A product page's click for the live page to follow (bag, buy now), read as [productDetailClickLiveData]. */
    val productDetailClick get() = productDetailClickLiveData

    /** The commerce config's load; its answer (Idle) turns the product page's buy buttons on. */
    val nativeConfigState = MutableLiveData<NetworkResult<*>>()

    /** Whether the stream behind the sheets plays (false while a paywall holds it); the product page's buy now follows it. */
    val paywallState = MutableLiveData<Boolean>()

    /** The free coins the paywall sheet's transaction gave, for the page to show once the sheet is gone. */
    val pitaraConfig = MutableLiveData<PaywallPitaraConfigModel?>()

    /** The product page closed: its sheet arguments are dropped. */
    fun onProductDetailClosed() {
        productDetailSheetArgs.value = null
    }

    fun openVariantSelection(tile: ProductTileDataModel) = updateProductTile(tile)

    fun setSelectedVariant(selection: SelectedProductVariantModel?) = updateSelectedProduct(selection)

    fun updateProductTile(tile: ProductTileDataModel) {
        productTile.value = tile
    }

    fun openProductTile(tile: ProductTileDataModel) = updateProductTile(tile)

    /** The gift the gift sheet sent last, for the page to show. */
    val giftSentEvent = MutableLiveData<GiftSentEvent?>()

    /** The live page's logger as the gift sheet logs through it. */
    fun getLiveLogger(): LiveLoggerImp? = liveLoggerImp

    private val liveLoggerImp by lazy { LiveLoggerImp() }

    /** The viewer's coins fetched from the live backend (into the host's cached balance); null when the fetch fails. */
    suspend fun getCoinBalance(): Long? =
        PlatformComponentHolder.getComponent().paywallModule.providePaywallUseCase().fetchCoinBalance()
            .onSuccess { platformWrapper.setCachedCoins(it) }.getOrNull()

    /** The quality picked in the replay's quality sheet (set, then cleared at once), for the page's player. */
    val selectedTrack = MutableLiveData<ReplayVideoQualityModel?>()

    /** The local stop words (set by the AMA sheet): a question holding one is not sent. */
    var stopWordsDao: StopWordsDao? = null

    /** The question the AMA sheet sent last, for the page to show. */
    val amaQuestion = MutableLiveData<AmaQuestionDataModel?>()

    private val platformWrapper get() = PlatformComponentHolder.getComponent().platformWrapper()

    /** The viewer's coins as last fetched (the host's cached balance). */
    fun coinBalance(): Long = platformWrapper.getCachedCoins() ?: 0L

    /** Fetches the viewer's coins from the live backend into the cached balance. */
    fun fetchCoinBalance(): Flow<CallResult<Long>> = flow {
        emit(CallResult.Loading)
        PlatformComponentHolder.getComponent().paywallModule.providePaywallUseCase().fetchCoinBalance()
            .onSuccess {
                platformWrapper.setCachedCoins(it)
                emit(CallResult.Success(it))
            }
            .onFailure { emit(CallResult.Error(it)) }
    }

    /**
     * Asks the stream's creator [question] (the backend charges the stream's AMA cost). A question holding a stop word
     * is not sent: it ends in an IllegalStateException carrying the question.
     */
    fun askQuestion(question: String, streamId: String?, creatorId: String?): Flow<CallResult<AmaQuestionDataModel?>> = flow {
        emit(CallResult.Loading)
        if (stopWordsDao?.findExactMatch(question) == true) {
            emit(CallResult.Error(IllegalStateException(question)))
            return@flow
        }
        val sent = runCatching {
            val body = JSONObject().put("que", question).put("stid", streamId).put("chid", creatorId)
            val response = BaseRemoteDataSource.asyncPOST(AMA_PATH, AmaQuestionResponse::class, body,
                AuthTokenManager.getHeaders().toMutableMap(), null, 0)
            response.data ?: throw Exception("no question (gsc ${response.gsc})")
        }
        emit(sent.fold({ CallResult.Success(it) }, { CallResult.Error(it) }))
    }

    /** Forgets the one-shot state of a closed sheet. */
    fun resetState() {
        productTile.value = null
        productSelection.value = null
        bagUiEvents.value = null
    }

    /** The live page's analytics session. */
    val liveImp by lazy { LiveImp() }

    /** The opener's analytics parameters (the page's `analyticsParams` argument), kept by [liveImp]. */
    var analyticsParams: Map<String, String>?
        get() = liveImp.analyticsParams
        set(value) {
            liveImp.analyticsParams = value
        }

    /** Whether a viewer is signed in (the host's sign-in stores the user in preferences `live_login`). */
    val isLoggedIn: Boolean get() = AppSession.getInstance().isLoggedIn

    /** Set once the viewer signed in from the live page's prompt: the action that waited for it runs. */
    val userLoginLiveData = MutableLiveData<Boolean>()

    /** The guest name pop-up went away; its value: whether the stream behind it plays on. */
    val guestPopUpDismissEvent = DismissEvent()

    class DismissEvent : MutableLiveData<Boolean>() {
        fun send(play: Boolean) {
            value = play
        }
    }

    /** Whether the stream behind a pop-up plays on once it is gone: not while a paywall holds it ([paywallState]). */
    fun shouldResumePlayback(): Boolean = paywallState.value != false

    /** What the trailer preview asks the page to open. */
    val trailerPreviewNavigationState = MutableLiveData<TrailerPreviewNavigationEvent?>()

    fun onTrailerPreviewNavigation(event: TrailerPreviewNavigationEvent) {
        trailerPreviewNavigationState.value = event
    }

    /** true when a stream the viewer had not seen came into sight. */
    val newStreamSeenState = MutableLiveData<Boolean>()

    /** The free-coins sheet's outcomes, its close requests and the close of the sheet before it. */
    val pitaraCompletions = MutableStateFlow<PitaraResponseData?>(null)
    val pitaraDismissRequests = MutableStateFlow<PitaraRequestModel?>(null)
    val prePitaraFragmentDismissState = MutableStateFlow<PrePitaraModel?>(null)

    /** The stage invites of the streams on the page, and their state machines. */
    val inviteStateMachine = InviteStateMachineOperations(StreamInviteDao(), ::InviteStateMachine)
    val inviteStateMachineState = MutableStateFlow<InviteStateMachineOperations?>(inviteStateMachine)

    private companion object {
        const val AMA_PATH = "live/ama/v1/question"
    }
}
