/*
 * Implements the InteractionListener on top of a messaging data source. Outgoing sticky, reaction
 * and delete messages are built by the sticky note parser, sent on a coroutine scope and echoed
 * locally. Incoming messages are split by type into separate flows. start() creates that scope, so
 * calls made before it never reach send(); close() cancels the scope and clears the reaction
 * counts. While running, a loop ranks stickies by reaction count into popularStickesFlow, and
 * nameProviderFlow is rebuilt from canvas elements and then given author names from multicast
 * attributes.
 */
package com.dorririx.lib_vibe_common_imp.activity

import com.selrofen.dorririx.bff_models.interaction.messages.ContextWidgetMessage
import com.selrofen.dorririx.bff_models.interaction.messages.DeleteStickyMessage
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessageWithType
import com.selrofen.dorririx.bff_models.interaction.messages.ReactionInteractionMessage
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.abstraction.CanvasElement
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyNoteParser
import com.dorririx.lib_vibe_common_api.abstraction.VibeCanvasViewModel
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo
import com.dorririx.lib_vibe_common_api.interactions.InteractionListener
import com.dorririx.lib_vibe_common_api.interactions.MessagingDataSource
import com.dorririx.lib_vibe_common_api.interactions.models.attributes.MulticastAttribute
import com.dorririx.login_api.LoginUserData
import com.dorririx.lib_vibe_common_imp.StickyCountComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VibeInteractionViewModelImp(
    private val messagingDataSource: MessagingDataSource,
    private val stickyNoteParser: StickyNoteParser,
    private val loggedInUserData: LoginUserData,
    private val vibeCanvasViewModel: VibeCanvasViewModel
): InteractionListener {

    override val unreadCount: Flow<Int>
        get() = stickyNoteParser.countFlow()

    override fun getUserId(): String {
        // If the login data has no logged-in id, the fallback id is returned instead.
        return loggedInUserData.getLoggedInUserId() ?: loggedInUserData.getFallbackUserId()
    }

    private var scope: CoroutineScope? = null;

    /**
     * Maps sticky id to reaction count; reactions without a sticky id are counted under the null
     * key. Only observeVibeReactionsFlow writes to it, and the popularity loop reads it.
     */
    private val stickyReactionMap: MutableMap<String?,Int> by lazy {  LinkedHashMap() }

    private var popularStickiesJob: Job? = null
    /**
     * Holds -1 until start() runs. observeReactionsForBlip passes only reactions stamped after the
     * latest start.
     */
    private var startTime = -1L

    override val popularStickesFlow: MutableStateFlow<Set<String>?> by lazy { MutableStateFlow(null) }

    override val nameProviderFlow: MutableStateFlow<List<StreamerNameInfo>?> by lazy {
        MutableStateFlow(null)
    }

    override fun start() {
        AndroidPlatform();
        startTime = System.currentTimeMillis();
        // An active scope is reused. A scope cancelled by close() is replaced, so start() works
        // again after close().
        if(scope?.isActive != true) {
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
        // The first emission comes 30 s after start, then one every 30 s until the job or scope is
        // cancelled.
        popularStickiesJob = scope?.launch {
            delay(30000L)
            while (true){
                val set = if (stickyReactionMap.isEmpty()) {
                    null
                } else {
                    val size = stickyReactionMap.size
                    // number of stickies that may be marked popular: a tenth of them, at most 20
                    var budgetPercent = (size * 0.1).toInt()
                    // With 150 stickies the budget is 15; with 300 it is 30, capped to 20.
                    if(budgetPercent > 20) {
                        budgetPercent = 20
                    }
                    // Walks StickyCountComparator's order from its end, so the stickies it ranks
                    // last are checked first.
                    val stats = stickyReactionMap.toList().sortedWith(StickyCountComparator()).reversed()
                    val set = mutableSetOf<String>()
                    val iterator = stats.iterator();
                    // Fewer than 20 stickies yields an empty set rather than null. Each inspected
                    // sticky uses up budget even if it is not added. For example, with 25 stickies
                    // the budget is 2, and counts 5 then 1 add only the first id.
                    while(size >= 20 && iterator.hasNext() && budgetPercent > 0) {
                        val item = iterator.next();
                        if(item.second >= 2) {
                            item.first?.let { set.add(it) }
                        }
                        budgetPercent --;
                    }
                    set
                }
                // Emits null when no reactions have been counted yet.
                popularStickesFlow.emit(set);
                delay(30000L)
            }
        }
        scope?.launch {
            vibeCanvasViewModel.canvasElementsFlow().collect { value: List<CanvasElement>? ->
                val oldList = nameProviderFlow.value
                val newList = mutableListOf<StreamerNameInfo>()
                oldList?.forEach { value1 ->
                    value?.forEachIndexed { index, cNavElementData ->
                        if(value1.id == cNavElementData.streamer.id) {
                            newList.add(
                                StreamerNameInfo(value1.name, value1.id, index, value1.avatarUrl)
                            )
                        }
                    }
                }
                // Streamers not yet in the list are appended with no name or avatar, for the
                // attribute collector below to fill.
                value?.forEachIndexed { index, cNavElementData ->
                    if(!newList.map { it.id }.contains(cNavElementData.streamer.id)) {
                        newList.add(
                            StreamerNameInfo(null, cNavElementData.streamer.id, index, null)
                        )
                    }
                }
                // A null canvas list clears this to an empty list.
                nameProviderFlow.value = newList
            }
        }
        scope?.launch {
            messagingDataSource.attributesFlow().collect { event ->
                if(event is MulticastAttribute) {
                    // Only entries already present are changed, and a null list stays null. Name
                    // and avatar both come from the author, so a missing author sets them to null.
                    nameProviderFlow.value = nameProviderFlow.value?.map { entry ->
                        if(entry.id == event.targetUserId) {
                            StreamerNameInfo(event.author?.displayName, entry.id, entry.position, event.author?.avatarUrl)
                        } else {
                            entry
                        }
                    }
                }
            }
        }
    }

    /**
     * send() runs asynchronously, while addLocalMessage happens right away so the local view shows
     * the message at once.
     */
    override fun sendReactionToChannel(event: InteractionEvent) {
        val msg = stickyNoteParser.toReactionMessage(event);
        scope?.launch {
            messagingDataSource.send(msg)
        }
        messagingDataSource.addLocalMessage(msg)
    }

    /**
     * Resetting startTime and the counts here means the next start() begins with fresh popularity
     * and blip filtering.
     */
    override fun close() {
        startTime = -1L
        popularStickiesJob?.cancel()
        stickyReactionMap.clear()
        scope?.cancel()
    }
    override fun observerVibeInteractionsFlow(): Flow<InteractionEvent> {
        return messagingDataSource.messagesFlow()
            .filter {
                if(it !is InteractionMessageWithType) {
                    return@filter false;
                }
                val payload = it.payload;
                // When sticky creation is enabled, typed messages without a payload are dropped;
                // otherwise they pass through.
                if(AndroidPlatform().featureRegistry().stickyCreationFeature.isEnabled() && payload == null) {
                    return@filter false;
                }
                return@filter true;
            }
            .map{
                stickyNoteParser.toInteractionEvent(it as? InteractionMessageWithType)
            }
    }

    override fun sendInteractionsToChannel(event: InteractionEvent) {
        val msg = stickyNoteParser.toStickyMessage(event)
        scope?.launch {
            messagingDataSource.send(msg)
        }
        messagingDataSource.addLocalMessage(msg);
    }

    override fun observeReactionsForBlip(): Flow<ReactionInteractionMessage> {
        return observeVibeReactionsFlow().filter {
            // Keeps reactions to the logged-in user's own stickies that were sent by someone else
            // after start.
            if(it.payload?.meta?.authorId == loggedInUserData.getLoggedInUserId() &&
                ((it.timestamp ?: -1L) > startTime) &&
                it.senderId != loggedInUserData.getLoggedInUserId()
            ) {
                return@filter true
            }
            return@filter false;
        }
    }

    override fun observeVibeReactionsFlow(): Flow<ReactionInteractionMessage> {
        return messagingDataSource.messagesFlow()
            .filter { it is ReactionInteractionMessage}
            .map {
                val msgData = (it as ReactionInteractionMessage)
                val stickyId = msgData.payload?.meta?.stickyId
                // Counting happens as each message passes through a collector, so counts grow only
                // while this flow is being collected.
                stickyReactionMap[stickyId] = (stickyReactionMap[stickyId] ?: 0) + 1
                msgData
            }
    }

    override fun observerContextWidgetFlow(): Flow<ContextWidgetMessage> {
        return messagingDataSource.messagesFlow().filterIsInstance<ContextWidgetMessage>()
    }

    override fun observeDeleteStickyFlow(): Flow<DeleteStickyMessage> {
        return messagingDataSource.messagesFlow().filterIsInstance<DeleteStickyMessage>()
    }

    override fun deleteSticky(event: InteractionEvent) {
        val msg = stickyNoteParser.toDeleteMessage(event);
        scope?.launch {
            messagingDataSource.send(msg)
        }
        messagingDataSource.addLocalMessage(msg);
    }

    override val messagingState: SharedFlow<Any?>
        get() = messagingDataSource.messagingState()

    override val userName: String
        get() = loggedInUserData.getName();

}
