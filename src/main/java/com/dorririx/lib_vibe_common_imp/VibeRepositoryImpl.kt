package com.dorririx.lib_vibe_common_imp

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.AppSession
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.abstraction.LoaderProvider
import com.dorririx.lib_vibe_common_api.abstraction.NudgeController
import com.dorririx.lib_vibe_common_api.abstraction.PlaybackController
import com.dorririx.lib_vibe_common_api.abstraction.VibeController
import com.dorririx.lib_vibe_common_api.abstraction.VibePlayer
import com.dorririx.lib_vibe_common_api.abstraction.interactions.FrameLoadedState
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionColor
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionText
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser
import com.dorririx.lib_vibe_common_api.abstraction.interactions.ReactionCount
import com.dorririx.lib_vibe_common_api.abstraction.interactions.LoadingState
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StreamLoadingState
import com.dorririx.lib_vibe_common_api.interactions.ContextWidget
import com.dorririx.lib_vibe_common_api.interactions.ContextWidgetUpdate
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo
import com.dorririx.lib_vibe_common_api.interactions.VibeInteractionsViewModel
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.selrofen.dorririx.bff_models.interaction.messages.DeleteStickyMessage
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.ReactionInteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.ReactionPayload
import com.selrofen.dorririx.bff_models.interaction.messages.StickyMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * One vibe's data over the live backend, for the stream [streamId]: its loader and its interactions. Opening it joins
 * the vibe by fetching the stream's interactions (`live/interactions/v1/stream?streamId=`): meanwhile the loader
 * says the stream is loading; a failed fetch gives the error, whose view retries; a joined vibe counts as its first
 * frame (no player is built for the vibe). The interactions' context widgets (type `cw`) go to the creator's widgets;
 * its stickies (type `sticky`, with the reactions on each counted from the `reaction` entries naming it) go to the
 * board; the viewer's reactions on stickies are posted to the same path. Its nudges are [nudges].
 */
class VibeRepositoryImpl(private val streamId: String, private val nudges: NudgeController?) : VibeController, LoaderProvider, VibeInteractionsViewModel {

    private val states = MutableStateFlow<ApiResult<LoadingState>?>(null)

    /** The latest context widget stays for a widget view that starts collecting after the fetch. */
    private val contextWidgets = MutableSharedFlow<ContextWidgetUpdate>(replay = 1)

    /** The stickies of the last fetch; each collector of [observerVibeInteractionsFlow] gets each sticky once. */
    private val stickies = MutableStateFlow<List<InteractionEvent>>(emptyList())

    private val reactions = MutableSharedFlow<ReactionInteractionMessage?>(extraBufferCapacity = 16)

    private var scope: CoroutineScope? = null

    override fun nudgeController(): NudgeController? = nudges

    override fun playbackController(): PlaybackController? = null

    override fun player(): VibePlayer? = null

    override fun loaderProvider(): LoaderProvider = this

    override fun loadingStates(): Flow<ApiResult<LoadingState>?> = states

    /** A failed load shows the retry message, whose tap calls [onClick]; the loading states draw their own loader. */
    override fun loaderView(state: ApiResult<LoadingState>, context: Context?, onClick: () -> Unit): Any? {
        context ?: return null
        if (state is ApiResult.Success) return View(context)
        return TextView(context).apply {
            setText(R.string.vibe_load_failed)
            setTextColor(0xFFFFFFFF.toInt())
            setOnClickListener { onClick() }
        }
    }

    override suspend fun open() {
        if (scope?.isActive != true) scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        states.value = ApiResult.Success(StreamLoadingState)
        states.value = try {
            val response = BaseRemoteDataSource.asyncGET(
                PATH, VibeInteractionsResponse::class, AuthTokenManager.getHeaders().toMutableMap(),
                mutableMapOf("streamId" to streamId)
            )
            val interactions = response.data?.interactions.orEmpty()
            interactions.filter { it.type == "cw" }.forEach {
                contextWidgets.emit(ContextWidgetUpdate(it.id, ContextWidget(it.text, it.count)))
            }
            stickies.value = interactions.filter { it.type == "sticky" && it.id != null }.map { sticky ->
                InteractionEvent(
                    sticky.id!!, InteractionUser(sticky.user?.id.orEmpty(), sticky.user?.imageUrl, sticky.user?.name),
                    sticky.createdAt ?: 0L, InteractionText(sticky.text.orEmpty()),
                    InteractionColor(sticky.colors?.start ?: DEFAULT_START, sticky.colors?.end ?: DEFAULT_END),
                    sticky.x, sticky.y,
                    ReactionCount(interactions.count { it.type == "reaction" && it.stickyId == sticky.id })
                )
            }
            ApiResult.Success(FrameLoadedState)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Error(e)
        }
    }

    override suspend fun close() {
        scope?.cancel()
        scope = null
    }

    override fun observerContextWidgetFlow(): Flow<ContextWidgetUpdate> = contextWidgets

    override fun observerVibeInteractionsFlow(): Flow<InteractionEvent?> = flow {
        val seen = mutableSetOf<String>()
        stickies.collect { list -> list.filter { seen.add(it.id) }.forEach { emit(it) } }
    }

    /** The viewer's own reactions, as they are posted (the fetch counts the earlier ones into each sticky). */
    override fun observeVibeReactionsFlow(): Flow<ReactionInteractionMessage?> = reactions

    /** The backend's interactions name no selection, deletion, hosts or reactions for a blip. */
    override fun observeSelectedStickyIds(): Flow<Set<String>?> = emptyFlow()

    override fun observeDeleteStickyFlow(): Flow<DeleteStickyMessage?> = emptyFlow()

    override fun observeHostMetaList(): Flow<List<StreamerNameInfo>?> = emptyFlow()

    override fun observeReactionsForBlip(): Flow<InteractionMessage?> = emptyFlow()

    override fun getViewerId(): String? = AppSession.getInstance().userId

    /** Posts a reaction on each sticky, and counts it on the board; nothing is sent while the vibe is closed. */
    override fun onStickyInteraction(stickies: List<StickyItem>) {
        val body = JSONObject().put("type", "reaction").put("stickyIds", JSONArray(stickies.map { it.id }))
        scope?.launch {
            stickies.forEach {
                reactions.emit(ReactionInteractionMessage(getViewerId(), System.currentTimeMillis(), ReactionPayload(StickyMeta(it.id))))
            }
            try {
                BaseRemoteDataSource.asyncPOST(
                    PATH, String::class, body, AuthTokenManager.getHeaders().toMutableMap(),
                    mutableMapOf("streamId" to streamId), 0
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A reaction that doesn't reach the backend is dropped, as the canvas shows none of it.
            }
        }
    }

    /**
     * The backend's answer: `data.interactions`, each with its type, id, text and count (a context widget), its
     * writer, time, colours and board place (a sticky), or the sticky it names (a reaction).
     */
    private class VibeInteractionsResponse(val data: Data?) {
        class Data(val interactions: List<Interaction>?)
        class Interaction(
            val type: String?, val id: String?, val text: String?, val count: Int?, val user: User?, val createdAt: Long?,
            val colors: Colors?, val x: Float?, val y: Float?, val stickyId: String?
        )
        class User(val id: String?, val name: String?, val imageUrl: String?)
        class Colors(val start: String?, val end: String?)
    }

    private companion object {
        const val PATH = "/live/interactions/v1/stream"
        /** A sticky without colours is the first of the stickies' colour pairs. */
        const val DEFAULT_START = "#FFDAF9FF"
        const val DEFAULT_END = "#FFA1ECFC"
    }
}
