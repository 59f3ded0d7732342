/*
 * Runs one vibe viewer session. open() makes a main-thread scope, registers a stream-meta receiver
 * with the media event listener, then runs load(). load() fetches the vibe, prepares playback,
 * picks a live or recording RTM data source, and publishes header, creator, follow,
 * request-to-join and canvas data. Canvas lists come from shapes pushed to the receiver, from
 * replay canvas lists, or from a default canvas that a delayed job replaces with a fallback, and
 * every path ends in updateListOfCanvasViewModel. The receiver's HLS callbacks and
 * buildAnalyticsParams write into the same analytics map, while close() cancels the scope, closes
 * the RTM source and clears the shapes.
 */
package com.dorririx.libVibeViewerImp.concrete

import com.selrofen.dorririx.bff_models.consumption.vibes.StreamStatus
import com.selrofen.dorririx.bff_models.consumption.vibes.VibeStreamEntry
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.abstraction.CanvasFactory
import com.dorririx.lib_vibe_common_api.abstraction.CanvasInfo
import com.dorririx.lib_vibe_common_api.abstraction.CanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.CreatorFollowInfo
import com.dorririx.lib_vibe_common_api.abstraction.CreatorStreamInfo
import com.dorririx.lib_vibe_common_api.abstraction.PlayerProgressListener
import com.dorririx.lib_vibe_common_api.abstraction.ReplaysHostMeta
import com.dorririx.lib_vibe_common_api.abstraction.RequestToJoinViewRenderer
import com.dorririx.lib_vibe_common_api.abstraction.StreamMetaListener
import com.dorririx.lib_vibe_common_api.abstraction.StreamStatsListener
import com.dorririx.lib_vibe_common_api.abstraction.VibeCanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeConfigDataSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeHeaderViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeRtmDataSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeRtmDataSourceFactory
import com.dorririx.lib_vibe_common_api.abstraction.VibeRtmDataSourceType
import com.dorririx.lib_vibe_common_api.abstraction.ViewerCallbacks
import com.dorririx.lib_vibe_common_api.abstraction.interactions.FirstFrameRenderedEvent
import com.dorririx.lib_vibe_common_api.abstraction.interactions.VibeLoadedEvent
import com.dorririx.lib_vibe_common_api.data.CanvasBounds
import com.dorririx.lib_vibe_common_api.data.CanvasConfig
import com.dorririx.lib_vibe_common_api.data.CanvasData
import com.dorririx.lib_vibe_common_api.data.CanvasLayout
import com.dorririx.lib_vibe_common_api.data.RequestToJoinData
import com.dorririx.lib_vibe_common_api.data.Template
import com.dorririx.lib_vibe_common_api.data.ViewRequest
import com.dorririx.lib_vibe_common_api.remote.repository.ShapesRepository
import com.dorririx.lib_vibe_common_api.scopes.VibeViewModelScope
import com.dorririx.lib_vibe_viewer_api.abstraction.MediaController
import com.dorririx.lib_vibe_viewer_api.abstraction.MediaEventListener
import com.dorririx.lib_vibe_viewer_api.data.VibeInitData
import com.dorririx.lib_vibe_viewer_api.data.ViewerStreamInfo
import com.dorririx.lib_vibe_viewer_api.interactions.ViewerVibeRtmDataSource
import com.dorririx.lib_vibe_viewer_api.repository.VibeViewerRepository
import com.dorririx.login_api.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.util.HashMap

/**
 * Most collaborators come in through the constructor, but canvas view models and the
 * request-to-join renderer are resolved later from vibeViewModelScope with runtime parameters.
 */
internal class ViewerVibeConfigDataSource(
    private val vibeCanvasViewModel: VibeCanvasViewModel,
    private val vibeViewerRepository: VibeViewerRepository,
    private val vibeInitData: VibeInitData,
    private val canvasFactory: CanvasFactory<CanvasViewModel>,
    private val mediaController: MediaController,
    private val mediaEventListener: MediaEventListener,
    private val vibeRTMDataSourcePlaceholderFactory: VibeRtmDataSourceFactory,
    private val vibeHeaderViewModel: VibeHeaderViewModel,
    private val viewerCallbacks: ViewerCallbacks?,
    private val shapesRepository: ShapesRepository,
    private val vibeViewModelScope: VibeViewModelScope,
    private val playerProgressListener: PlayerProgressListener,
    private val replaysHostMeta: ReplaysHostMeta,
    private val loginState: LoginRepository?,
    private val listener: StreamStatsListener?
) : VibeConfigDataSource, KoinComponent {

    /**
     * Stream stats reach the listener only after this has been set through setVibeSessionId; until
     * then onStreamStats drops them.
     */
    private var vibeSessionId: String? = null

    /**
     * Nothing ever clears this map, so keys written by an earlier call or callback stay until
     * overwritten. buildAnalyticsParams returns this same instance rather than a snapshot.
     */
    private val analyticsParams = HashMap<String, String?>()

    private var rtmDataSource: VibeRtmDataSource? = null
    /**
     * Becomes true only when joinApi().userJoined returns true. It becomes null when there are no
     * callbacks or no join API, and then the next first-frame event tries the join again.
     */
    private var joinedFlag: Boolean? = false
    private var vibeCoroutineScope: CoroutineScope? = null

    /**
     * Holds the delayed fallback-canvas job from load(); onShapesReceived cancels it so real
     * shapes are not replaced later.
     */
    private var joinedApiJob: Job? = null
    private val requestToJoinFlow: MutableStateFlow<RequestToJoinViewRenderer?> by lazy { MutableStateFlow(null) }
    private val triggerVideoStartFlow: MutableStateFlow<Boolean?> by lazy { MutableStateFlow(null) }
    private val triggerVideoEndFlow: MutableStateFlow<Boolean?> by lazy { MutableStateFlow(null) }

    private val streamStatusStateFlow: MutableStateFlow<StreamStatus?> by lazy { MutableStateFlow(null) }

    private val streamMetaReceiver: StreamMetaListener by lazy { StreamMetaReceiver(this) }

    private var streamData: VibeStreamEntry? = null
    private var vibeConsumption: com.selrofen.dorririx.bff_models.consumption.vibes.VibeConsumption? = null

    /**
     * Last non-empty shape list from the receiver. It is cleared in close() so a reopened session
     * falls back to the default canvas until shapes arrive again.
     */
    private var shapeList: List<CanvasData>? = null

    /**
     * Int.MIN_VALUE as id marks the default canvas, and StreamInfoProvider withholds the shape id
     * for it. Its 720x1280 bounds give an aspect ratio of 0.5625.
     */
    private val defaultCanvas = CanvasData(
        Int.MIN_VALUE,
        0,
        CanvasLayout(Template.SINGLE, 720, 1280, 1),
        CanvasBounds(0, 0, 720, 1280),
        CanvasConfig(0),
        true
    )

    /**
     * Does nothing when the consumption or its shapes are null; otherwise it stores every shape in
     * order, suspending on each save.
     */
    private suspend fun saveShapeInfo() {
        val metaList = vibeConsumption?.shapes ?: return
        metaList.forEach {
            shapesRepository.saveShape(it)
        }
    }

    /**
     * Skips the call once a join has succeeded, so repeated first-frame events do not send the
     * join again.
     */
    private suspend fun startUserJoinedApi() {
        if (joinedFlag == true) return
        joinedFlag = viewerCallbacks?.joinApi()?.let {
            val meta = streamData?.stream
            it.userJoined(meta?.liveId, meta?.streamId)
        }
    }


    /**
     * Koin invokes this when it resolves a CanvasViewModel. Stream data is read at that moment,
     * not when the provider is built.
     */
    private class StreamInfoProvider(
        private val data: List<CanvasData>,
        private val i: Int,
        private val source: ViewerVibeConfigDataSource,
        private val viewReq: ViewRequest,
        private val shapeId: String?
    ) : () -> ParametersHolder {
        /**
         * The aspect ratio uses 1f so the division is done in floats; 720/1280 gives 0.5625, not
         * 0. The shape id is null when a view is required or for the default canvas, and the last
         * value is true only for a live stream.
         */
        override fun invoke(): ParametersHolder {
            return parametersOf(
                data[i].id,
                source.streamData?.stream?.playbackUrl ?: "",
                data[i],
                CanvasInfo(
                    if (viewReq is ViewRequest.Required || data[i].id == Int.MIN_VALUE) null else shapeId,
                    viewReq,
                    data[i].isVisible,
                    1f * data[i].bounds.width / data[i].bounds.height,
                    data[i].config.style
                ),
                source.streamData?.stream?.status == StreamStatus.live
            )
        }

    }

    /**
     * Rebuilds every canvas from scratch and replaces the whole list. A canvas needing a view gets
     * its own flow, which starts at false.
     */
    private fun updateListOfCanvasViewModel(list: List<CanvasData>) {
        val shapeId = streamData?.stream?.shapeId
        val canvases = list.mapIndexed { i, _ ->
            val viewReq = if (list[i].config.needsView) {
                ViewRequest.Required(MutableStateFlow(false))
            } else ViewRequest.None
            val infoProvider = StreamInfoProvider(list, i, this, viewReq, shapeId)
            val vb = vibeViewModelScope.get<CanvasViewModel>(parameters = infoProvider)
            canvasFactory.create(vb)
        }
        vibeCanvasViewModel.setCanvases(canvases)
    }

    /**
     * Cancelling the scope also stops the canvas and progress collectors and any pending fallback
     * job.
     */
    override suspend fun close() {
        vibeCoroutineScope?.cancel()
        rtmDataSource?.close()
        shapeList = null
    }

    /**
     * The scope is recreated only when it is missing or cancelled, so calling open() again on a
     * live scope reuses it.
     */
    override suspend fun open() {
        if (vibeCoroutineScope?.isActive != true) vibeCoroutineScope =
            CoroutineScope(Dispatchers.Main + SupervisorJob())
        // The receiver is registered before load() so shape, HLS and first-frame callbacks can
        // land during loading.
        mediaEventListener.setStreamMetaReceiver(streamMetaReceiver)
        // load() suspends until the repository flow completes, so the two collectors below are
        // launched only after that.
        load()
        vibeCoroutineScope?.let {
            it.launch {
                // collectLatest drops an unfinished rebuild when a newer list arrives, and null
                // lists are ignored.
                replaysHostMeta.canvasListFlow().collectLatest { list ->
                    list?.let { canvases -> updateListOfCanvasViewModel(canvases) }
                }
            }
        }
        vibeCoroutineScope?.launch {
            playerProgressListener.progressFlow().collectLatest {
                replaysHostMeta.onProgress(it)
            }
        }
        // Resets both triggers so observers of a reopened session do not see a stale true from the
        // previous one.
        triggerVideoStartFlow.value = null
        triggerVideoEndFlow.value = null
    }

    override fun getShapeId(): String? = streamData?.stream?.shapeId
    override fun getExploreSessionId(): String? = vibeInitData.exploreSessionId
    override fun getVibeId(): String = vibeInitData.vibeId
    override fun getVibeCreatorId(): String? = vibeInitData.creatorId
    override fun getStreamId(): String? = streamData?.stream?.streamId
    override fun getRequestToJoinFlow(): MutableStateFlow<RequestToJoinViewRenderer?> = requestToJoinFlow
    override fun getStreamStatusStateFlow(): MutableStateFlow<StreamStatus?> = streamStatusStateFlow

    override fun setVibeSessionId(vibeSessionId: String) {
        this.vibeSessionId = vibeSessionId
    }

    override fun getTriggerVideoStartFlow(): MutableStateFlow<Boolean?> = triggerVideoStartFlow

    override fun getTriggerVideoEndFlow(): MutableStateFlow<Boolean?> = triggerVideoEndFlow
    override suspend fun load() {
        // Playback can start early only when the init data holds both a url and a live flag.
        val (staticUrl, canUseStatic) = vibeInitData.let { it.streamUrl to it.isLive }

        // The player is started early when the init data already carries a playable url
        val isPreloaded = if (staticUrl != null && canUseStatic != null) {
            // The second argument is true for non-live content, the same flag that later prepare
            // passes for a done stream.
            mediaController.prepare(staticUrl, !canUseStatic)
            true
        } else {
            false
        }
        // Each emission is handled in turn. Success builds the whole session, while Error and
        // Loading are only forwarded to the state listener.
        vibeViewerRepository.getVibe(vibeInitData).collect { value ->
            when (value) {
                is ApiResult.Success -> {
                    val response = value.data
                    // Only the first entry whose content is a VibeStreamEntry is used; any later
                    // ones are ignored.
                    val vibeEntry = response?.body?.entries
                        ?.filter { it.content is VibeStreamEntry }
                        ?.getOrNull(0)
                    vibeConsumption = response?.body?.consumption
                    // With no stream entry the rest of this emission is skipped, so no data
                    // source, header or canvases are set up.
                    if (vibeEntry?.content == null) {
                        viewerCallbacks?.stateListener()?.onStateChanged(
                            ApiResult.Error(Exception("No EntryVibeConsumption found"))
                        )
                        return@collect
                    }
                    val entryData = vibeEntry.content as? VibeStreamEntry ?: return@collect
                    val stream = entryData.stream
                    // Prepares from the fetched playback url only if the early prepare did not
                    // run, so the player is not prepared twice.
                    if (!isPreloaded && stream != null) {
                        stream.playbackUrl?.let {
                            mediaController.prepare(it, stream.status == StreamStatus.done)
                        }
                    }
                    streamData = entryData
                    val isRecorded = stream?.status == StreamStatus.done
                    // A done status selects the recording source, built with the recording params;
                    // any other status, including null, selects the live source with no
                    // parameters.
                    val dataSource = if (isRecorded) {
                        vibeRTMDataSourcePlaceholderFactory.create(
                            VibeRtmDataSourceType.VIEWER_RECORDING.type,
                            parametersOf(vibeInitData.recordingParams)
                        )
                    } else {
                        vibeRTMDataSourcePlaceholderFactory.create(VibeRtmDataSourceType.VIEWER_LIVE.type, null)
                    }
                    rtmDataSource = dataSource
                    (dataSource as ViewerVibeRtmDataSource).setStreamInfo(
                        streamData?.let { data ->
                            val media = data.media
                            val meta = data.stream
                            // A missing source url becomes an empty string and a missing track
                            // index becomes -1.
                            ViewerStreamInfo(
                                media?.source?.url ?: "",
                                media?.source?.id,
                                media?.track?.id,
                                meta?.liveId,
                                meta?.streamId,
                                media?.track?.index ?: -1,
                                meta?.playbackUrl,
                                data.creator?.followerCount,
                                vibeEntry.id ?: "",
                                meta?.status
                            )
                        }
                    )
                    // The data source is opened only after its stream info is set.
                    rtmDataSource?.open()

                    // tryEmit on a MutableStateFlow always succeeds; it sets the value that
                    // isRecordedStream reads back below.
                    streamStatusStateFlow.tryEmit(entryData.stream?.status)
                    entryData.replays?.let {
                        replaysHostMeta.setReplayData(it)
                    }
                    viewerCallbacks?.stateListener()?.let {
                        val creator = entryData.creator
                        it.onCreatorDetails(creator?.handle, creator?.profileImageUrl)
                    }
                    viewerCallbacks?.stateListener()?.onStateChanged(ApiResult.Success(VibeLoadedEvent))
                    val headerMeta = streamData?.stream
                    vibeHeaderViewModel.updateHeader(headerMeta?.title, headerMeta?.subtitle)
                    vibeHeaderViewModel.updateHeaderDetail(headerMeta?.headerDetail)
                    saveShapeInfo()

                    // Shapes already received win. Otherwise a done stream gets the fallback
                    // canvas at once, and any other status shows the default canvas first.
                    val isRecordedStream = streamStatusStateFlow.value?.let { it == StreamStatus.done } == true
                    val receivedShapes = shapeList
                    if (receivedShapes != null) {
                        updateListOfCanvasViewModel(receivedShapes)
                    } else if (isRecordedStream) {
                        updateListOfCanvasViewModel(listOf(CanvasData.fallback(defaultCanvas)))
                    } else {
                        updateListOfCanvasViewModel(listOf(defaultCanvas))
                        // Falls back after 3 seconds unless shapes arrive and cancel the job first
                        joinedApiJob = vibeCoroutineScope?.launch {
                            delay(3000L)
                            updateListOfCanvasViewModel(listOf(CanvasData.fallback(defaultCanvas)))
                        }
                    }

                    val shapeId = streamData?.stream?.shapeId
                    val requestData = streamData?.let { data ->
                        val media = data.media
                        // The last flag is true only when the media source id and the track id are
                        // both present.
                        RequestToJoinData(
                            data.creator?.id,
                            data.creator?.name,
                            data.stream?.streamId,
                            data.stream?.liveId,
                            media?.source?.url ?: "",
                            media?.track?.index ?: -1,
                            shapeId,
                            media?.source?.id != null && media?.track?.id != null
                        )
                    }
                    requestData?.run {
                        // The renderer is resolved with the request data as its parameter and
                        // published on requestToJoinFlow for the UI to pick up.
                        val requestRenderer = vibeViewModelScope.get<RequestToJoinViewRenderer> {
                            parametersOf(this@run)
                        }
                        requestToJoinFlow.tryEmit(requestRenderer)
                    }

                    val callbacks = viewerCallbacks
                    // Creator and follow info go to their listeners on every successful emission;
                    // isFollowed defaults to false.
                    callbacks?.creatorListener()?.onCreatorInfo(
                        CreatorStreamInfo(
                            streamData?.creator?.id,
                            streamData?.creator?.name,
                            streamData?.creator?.handle,
                            streamData?.stream?.streamId
                        )
                    )
                    callbacks?.followListener()?.onFollowInfo(
                        CreatorFollowInfo(
                            streamData?.creator?.id,
                            streamData?.stream?.streamId,
                            streamData?.stream?.liveId,
                            streamData?.creator?.isFollowed ?: false
                        )
                    )
                }
                is ApiResult.Error -> {
                    viewerCallbacks?.stateListener()?.onStateChanged(ApiResult.Error(value.exception))
                }
                is ApiResult.Loading -> {
                    viewerCallbacks?.stateListener()?.onStateChanged(ApiResult.Loading())
                }
            }
        }
    }

    /**
     * Writes into the shared map and returns it. A status named done in any case becomes
     * "recorded", other statuses keep their name. login_state is "true" for a signed-in user,
     * "false" for a guest and "null" with no login repository. Keys guarded by a null check keep
     * their old value when the input is null, while iid is always overwritten, even with null.
     */
    override fun buildAnalyticsParams(shapeId: String?): HashMap<String, String?> {
        streamData?.let { vibeStreamData ->
            vibeStreamData.stream?.streamId?.let {
                analyticsParams["streamid"] = it
            }
            vibeStreamData.stream?.status?.let {

                if (it.name.equals("done", true)) {
                    analyticsParams["stream_type"] = "recorded"
                } else {
                    analyticsParams["stream_type"] = it.name
                }
            }

            vibeStreamData.creator?.id?.let {
                analyticsParams["creatorid"] = it
            }
        }
        analyticsParams["login_state"] = loginState?.let { !it.isGuestUser() }.toString()

        shapeId?.let {
            analyticsParams["livecard_ID"] = it
        }

        vibeInitData.exploreSessionId?.let {
            analyticsParams["exploretab_sessionID"] = it
        }

        analyticsParams["iid"] = streamData?.analytics?.iid

        analyticsParams["mute"] = mediaController.isMuted().toString()

        return analyticsParams
    }

    /**
     * Bridges player callbacks into this session's analytics map, trigger flows, canvas list and
     * join call.
     */
    private inner class StreamMetaReceiver(
        private val source: ViewerVibeConfigDataSource
    ) :
        StreamMetaListener {

        override fun onHlsProtocol(protocol: String?) {
            // toString() turns a null protocol into the text "null" rather than removing the key;
            // the other HLS callbacks below do the same.
            analyticsParams["hls_protocol"] = protocol.toString()
        }

        override fun onStreamQualityStarted(bandwidth: String?) {
            analyticsParams["stream_quality_started"] = bandwidth.toString()
        }

        override fun onStreamStats(
            packetCount: Long,
            packetLoss: Long,
            bytesLoaded: Long,
            bandwidth: String?,
            loadDuration: Long,
            protocol: String,
            logtype: String?,
            isSwitchingBandwidth: Boolean
        ) {
            // Stats that arrive before a session id is set are dropped, not queued.
            vibeSessionId?.let { id ->
                listener?.logStreamStats(id, packetCount, packetLoss, bytesLoaded, bandwidth, loadDuration, protocol, logtype, isSwitchingBandwidth)
            }
        }

        override fun onVideoEnded() {
            // Sets the end trigger; open() resets it to null for the next session.
            triggerVideoEndFlow.value = true
        }

        override fun onHlsTotalLength(vobbFileLength: Long?) {
            analyticsParams["hls_total_length"] = vobbFileLength.toString()
        }

        override fun onHlsUrl(url: String?) {
            analyticsParams["hls_url"] = url.toString()
        }

        override fun onBandwidthStarted(bandwidth: String?) {
            analyticsParams["bandwidth_started"] = bandwidth.toString()
        }

        override fun onStreamIdle() {

        }


        /**
         * Null or empty lists are ignored. A list with the same size and hash as the stored one is
         * treated as unchanged, so repeated pushes of equal shapes do not rebuild the canvases.
         */
        override fun onShapesReceived(list: List<CanvasData>?) {
            if (list.isNullOrEmpty()) return
            shapeList?.let {
                if (it.size == list.size && it.hashCode() == list.hashCode()) return
            }
            shapeList = list
            // Cancels the pending fallback so it cannot overwrite these shapes after the 3000 ms
            // delay.
            joinedApiJob?.cancel()
            updateListOfCanvasViewModel(list)
        }

        override fun onRenderedFirstFrame() {
            // The join call runs in the session scope, while the start trigger and the first-frame
            // event are set at once and do not wait for it.
            vibeCoroutineScope?.let {
                it.launch { startUserJoinedApi() }
            }

            triggerVideoStartFlow.value = true
            viewerCallbacks?.stateListener()?.onStateChanged(
                ApiResult.Success(FirstFrameRenderedEvent)
            )
        }
    }

}
