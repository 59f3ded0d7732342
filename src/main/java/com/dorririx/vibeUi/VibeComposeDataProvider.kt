/*
 * These composables feed an InteractionListener's flows into lists and callbacks owned by the
 * caller, following the lifecycle of the current LocalLifecycleOwner. Each one registers a
 * LifecycleEventObserver once inside a DisposableEffect. When the lifecycle starts or resumes, the
 * observer launches collectors in a remembered coroutine scope. On dispose it cancels that scope
 * and removes the observer. The sticky provider edits the passed list in place and clears it on
 * stop. The host provider replaces the list's contents on each emission. The notification provider
 * sends a message and then null through a callback.
 */
package com.dorririx.vibeUi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.dorririx.lib_vibe_common_api.abstraction.interactions.ReactionCount
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo
import com.dorririx.lib_vibe_common_api.interactions.InteractionListener
import com.dorririx.vibeUi.sticky.data.StickyItem
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun ActivityStateListDataProvider(
    vibeInteractionViewModel: InteractionListener?,
    stickyStateList: MutableList<StickyItem>,
    isStickyDeleted: MutableState<Boolean>,
    onTotalStickyCountUpdated: (Int) -> Unit,
    onStickyDeleted: (StickyItem, String) -> Unit,
    onNewStickyAdded: (StickyItem) -> Unit
) {
    // The owner is read through state, but the lifecycle is taken only once, when the effect below
    // first runs.
    val lifeCycleOwner by rememberUpdatedState(newValue = LocalLifecycleOwner.current)
    val coroutineScope = rememberCoroutineScope()
    // Because the key is the constant true, the effect runs once while this composable stays in
    // the composition and is not restarted on recomposition.
    DisposableEffect(key1 = true) {
        val lifeCycle = lifeCycleOwner.lifecycle
        val listener = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    coroutineScope.launch {
                        // collectLatest cancels an unfinished scan when a newer reaction arrives.
                        // For a matching sticky whose count is 4, the copy holds 5. A null count
                        // stays null, because the safe call skips inc. isOwn never goes back from
                        // true; otherwise it becomes true when the sender is the viewer.
                        vibeInteractionViewModel?.observeVibeReactionsFlow()?.collectLatest { reactionTracker ->
                            reactionTracker ?: return@collectLatest
                            repeat(stickyStateList.size) {
                                val sticky = stickyStateList[it]
                                if (sticky.id == reactionTracker.payload?.meta?.id) {
                                    stickyStateList[it] = sticky.copy(
                                        reactionCount = ReactionCount(sticky.reactionCount?.count?.inc()),
                                        isOwn = if (sticky.isOwn) {
                                            true
                                        } else reactionTracker.senderId == vibeInteractionViewModel?.getViewerId()
                                    )
                                    // Only the first sticky with a matching id is updated; later
                                    // duplicates with the same id keep their old count.
                                    return@collectLatest
                                }
                            }
                        }
                    }

                    coroutineScope.launch {
                        vibeInteractionViewModel?.observerVibeInteractionsFlow()?.collect { liveSticker ->
                            liveSticker ?: return@collect
                            // The sticker is converted twice, so the list and the onNewStickyAdded
                            // callback each get their own converted item; the reported count is
                            // the size after the add.
                            stickyStateList.add(liveSticker.toStickyItem())
                            onTotalStickyCountUpdated(stickyStateList.size)
                            onNewStickyAdded(liveSticker.toStickyItem())
                        }
                    }

                    coroutineScope.launch {
                        vibeInteractionViewModel?.observeSelectedStickyIds()?.collect { stickerSelected ->
                            stickerSelected ?: return@collect
                            // Every sticky's flag is recomputed from the set, so an id missing
                            // from an emission becomes unselected, and each emission acts as the
                            // full current selection.
                            repeat(stickyStateList.size) {
                                val sticky = stickyStateList[it]
                                stickyStateList[it] = sticky.copy(isSelected = stickerSelected.contains(sticky.id))
                            }
                        }
                    }
                    coroutineScope.launch {
                        vibeInteractionViewModel?.observeDeleteStickyFlow()?.collect { deletedSticker ->
                            deletedSticker ?: return@collect
                            // The flag is set even when no sticky in the list matches the deleted
                            // id.
                            if (deletedSticker.meta?.userId == vibeInteractionViewModel?.getViewerId()) {
                                isStickyDeleted.value = true
                            }
                            val removedSticker = stickyStateList.firstOrNull { currentSticker ->
                                currentSticker.id == deletedSticker.meta?.stickyId
                            }
                            // onStickyDeleted fires only for a sticky that was actually found and
                            // removed; ids not in the list cause no callback.
                            if (removedSticker != null && stickyStateList.remove(removedSticker)) {
                                onStickyDeleted(removedSticker, deletedSticker.deletedBy)
                            }
                        }
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    // cancelChildren stops the collectors but leaves the scope usable for the next
                    // ON_START. Clearing the list means it is rebuilt only from emissions received
                    // after the next start.
                    coroutineScope.coroutineContext.cancelChildren()
                    stickyStateList.clear()
                }
                else -> { }
            }
        }
        lifeCycle.addObserver(listener)
        onDispose {
            // The whole scope is cancelled here because, once the observer is removed, no later
            // start can relaunch work.
            coroutineScope.cancel()
            lifeCycle.removeObserver(listener)
        }
    }
}

@Composable
fun HostMetaStateListDataProvider(
    vibeInteractionViewModel: InteractionListener?,
    hostDataSnapshotStateList: MutableList<StreamerNameInfo>,
) {
    val lifecycleCurrentOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(key1 = true) {
        val lifeCycle = lifecycleCurrentOwner.lifecycle
        val listener = LifecycleEventObserver { _, event ->
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    // This prevents repeated resumes from stacking collectors. With no pause or
                    // stop branch, a collector keeps running until the next resume or until
                    // disposal.
                    coroutineScope.coroutineContext.cancelChildren()
                    coroutineScope.launch {
                        vibeInteractionViewModel?.observeHostMetaList()?.collect { hostMetaInfoList ->
                            hostMetaInfoList ?: return@collect
                            hostDataSnapshotStateList.apply {
                                clear()
                                // Only entries with a position of zero or more are kept. For
                                // example, positions -1, 0 and 2 leave two entries, in their
                                // original order.
                                hostMetaInfoList.filterTo(this) { it.position > -1 }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        lifeCycle.addObserver(listener)
        onDispose {
            coroutineScope.cancel()
            lifeCycle.removeObserver(listener)
        }
    }
}

@Composable
fun ReactionNotificationDataProvider(
    vibeInteractionViewModel: InteractionListener?,
    block: (InteractionMessage?) -> Unit
) {
    val lifecycleCurrentOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(key1 = true) {
        val lifecycle = lifecycleCurrentOwner.lifecycle
        val listener = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    coroutineScope.coroutineContext.cancelChildren()
                    coroutineScope.launch {
                        // Each emission, null included, is shown for 3000 ms and then replaced by
                        // null, followed by a 2000 ms gap. Because collect handles one value at a
                        // time, the next message waits at least five seconds.
                        vibeInteractionViewModel?.observeReactionsForBlip()?.collect { reactionMessage ->
                            block(reactionMessage)
                            delay(3000)
                            block(null)
                            delay(2000)
                        }
                    }
                }
                else -> { }
            }
        }
        lifecycle.addObserver(listener)
        onDispose {
            coroutineScope.cancel()
            lifecycle.removeObserver(listener)
        }
    }
}
