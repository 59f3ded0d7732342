/*
 * Composable wrappers that show hosted screens (share, profile, GIF picker, guest-name sheet,
 * sticky creation) while a caller-owned visibility flag is set, plus a canvas surface and a
 * centred sticky list. The caller's flag or setter drives visibility, and the back, dismiss and
 * close callbacks here reset it so the next recomposition drops the screen. Fragment-backed
 * screens go through FragmentComposable with a back-stack entry, and its trailing callback clears
 * visibility. Several wrappers compose inside TrackEngagementEvent or TrackSessionEvent scopes.
 * They fill event params from model objects before calling sendEngagementEvent, so params must be
 * added before the send.
 */
package com.dorririx.vibeUi.sticky.view

import android.os.Build
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorririx.common.extentions.LottieExt
import com.dorririx.composableRepository.KeyboardInputContent
import com.dorririx.composableRepository.LocalKeyboardListener
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.composableRepository.TrackSessionEvent
import com.dorririx.composableRepository.addEngagementParam
import com.dorririx.composableRepository.addEngagementParams
import com.dorririx.composableRepository.addParam
import com.dorririx.composableRepository.addParams
import com.dorririx.composableRepository.sendEngagementEvent
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.abstraction.CanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.GifBottomSheetViewModel
import com.dorririx.lib_vibe_common_api.abstraction.ProfileViewModel
import com.dorririx.lib_vibe_common_api.abstraction.ShareViewModel
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.lib_vibe_common_api.interactions.InteractionListener
import com.dorririx.vibeUi.events.ActivityItem
import com.dorririx.vibeUi.events.StickyCreationBaseEventModel
import com.dorririx.vibeUi.events.StickyCreationEventData
import com.dorririx.vibeUi.events.addBaseEventParams
import com.dorririx.vibeUi.events.addEventDataParams
import com.dorririx.vibeUi.sticky.data.StickyItem
import java.util.UUID

/**
 * Hosts the share view model's fragment while isShareVisible is true and sends one "Share"
 * engagement event each time the screen appears. The flag is a MutableState so the close callback
 * can reset it directly.
 */
@Composable
fun ShareComponent(
    isShareVisible: MutableState<Boolean>,
    fragmentManager: FragmentManager?,
    shareViewModel: ShareViewModel?,
    tag: String,
    shareEngagementEventModel: ActivityItem?,
) {
    // While false nothing below is composed, so the fragment host and the effect leave the
    // composition together.
    if (isShareVisible.value) {
        TrackEngagementEvent(
            screenName = "Share",
            functionalityName = "Share",
            interactionEvent = "click",
            vibeSessionID = shareEngagementEventModel?.vibeSessionId,
            widget = "Vibes",
        ) {
            // If the view model is null or its view is not a Fragment, the cast gives null and
            // that null is what FragmentComposable receives.
            FragmentComposable(
                fragment = shareViewModel?.view as? Fragment,
                fragmentManager = fragmentManager,
                tag = tag,
                addToBackStack = true,
            ) {
                // Clearing the caller's flag makes the next recomposition remove this whole block,
                // including the tracking scope.
                isShareVisible.value = false
            }
            // With a constant key the effect starts once per entry into the composition and is not
            // restarted by recompositions; hiding and re-showing the share screen runs it again.
            LaunchedEffect(key1 = true) {
                addEngagementParam(
                    "Vibe_sessionID",
                    shareEngagementEventModel?.vibeSessionId
                )
                addEngagementParam(
                    "zoom_perc",
                    shareEngagementEventModel?.zoomPercent
                )
                addEngagementParam(
                    "Available_sticky",
                    shareEngagementEventModel?.availableSticky
                )
                // Extra params are added only when both the model and its params map are non-null.
                shareEngagementEventModel?.params?.let {
                    addEngagementParams(it)
                }
                // Sent last so the event carries every param added above.
                sendEngagementEvent()
            }
        }
    }
}

/**
 * Same hosting pattern as ShareComponent, but visibility arrives as a plain Boolean with a setter,
 * so the caller owns the state.
 */
@Composable
fun ProfileView(
    isProfileVisible: Boolean,
    setProfileVisible: (Boolean) -> Unit,
    fragmentManager: FragmentManager,
    profileViewModel: ProfileViewModel?,
    fragmentTag: String,
) {
    if (!isProfileVisible) {
        return
    }
    // The view is asked for again on every recomposition while visible.
    val profileView = profileViewModel?.getView()
    FragmentComposable(
        fragment = profileView as? Fragment,
        fragmentManager = fragmentManager, tag = fragmentTag, addToBackStack = true
    ) {
        // The view model's view is cleared before visibility is turned off, so a later open calls
        // getView() again.
        profileViewModel?.setView(null)
        setProfileVisible(false)
    }
}

/**
 * The tracking scope and KeyboardInputContent are always composed; only the sheet itself depends
 * on isGifBottomSheetVisible. The view model's render result is used only if it casts to a
 * composable lambda, otherwise nothing is drawn.
 */
@Composable
fun GifBottomSheetComponent(
    isGifBottomSheetVisible: MutableState<Boolean>,
    gifUrl: MutableState<String>,
    gifBottomSheetViewModel: GifBottomSheetViewModel?,
    getStickyCreationCommentData: (() -> StickyCreationEventData?)? = null,
) {
    TrackEngagementEvent(
        screenName = "sticky_creation",
        functionalityName = "select_gif",
        interactionEvent = "click",
        widget = "gif_bottom_sheet"
    ) {
        KeyboardInputContent {
            val keyboard = LocalSoftwareKeyboardController.current
            if (isGifBottomSheetVisible.value) {
                // Inside the visibility check, so back is intercepted only while the sheet is
                // shown.
                BackHandler(true) {
                    isGifBottomSheetVisible.value = false
                }
                // On selection, gifUrl is set first so "gif_added" reads the new value; then
                // comment event data (if a supplier exists and returns non-null) is added, the
                // event is sent and the sheet is hidden.
                val gifBottomSheet = gifBottomSheetViewModel?.render(
                    stickyCreationEventData = getStickyCreationCommentData?.invoke(),
                    onClickListener = { message ->
                        gifUrl.value = message
                        getStickyCreationCommentData?.invoke()
                            ?.let { addEventDataParams(it, this@TrackEngagementEvent) }
                        addEngagementParam("gif_added", gifUrl.value)
                        sendEngagementEvent()
                        isGifBottomSheetVisible.value = false
                    },
                    onDismissListener = {
                        isGifBottomSheetVisible.value = false
                    }) as? @Composable () -> Unit
                // renderResult is Unit when the sheet was drawn and null when not, so the effect
                // below restarts only when that changes, and disposes when the visibility flag
                // turns false.
                val renderResult = gifBottomSheet?.invoke()
                // Hide the keyboard once the bottom sheet leaves the composition
                DisposableEffect(key1 = renderResult) {
                    onDispose {
                        keyboard?.hide()
                    }
                }
            }
        }
    }
}

/**
 * Shows the guest-name sheet while isVisible is true, handing it a stored keyboard height instead
 * of the live keyboardHeight.
 */
@Composable
fun GuestNameDialogComponent(
    keyboardHeight: Int,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onSendClick: (String) -> Unit
) {
    if (isVisible) {
        BackHandler(true) {
            onDismiss()
        }
        val keyboardListener = LocalKeyboardListener.current
        // Created once per visible session; the start value is the keyboard listener's height, or
        // 0 when there is no listener. Later updates write through .value.value.
        val maxKeyboardHeight = remember {
            derivedStateOf { mutableStateOf(keyboardListener?.getHeight() ?: 0) }
        }
        // Keep the smallest positive keyboard height seen so far
        if (keyboardHeight > 0 &&
            (maxKeyboardHeight.value.value == 0 || maxKeyboardHeight.value.value >= keyboardHeight)
        ) {
            // Example: stored 0, heights 300 then 280 then 320 arrive; the stored value becomes
            // 300, then 280, and stays 280. A height of 0 never changes it.
            maxKeyboardHeight.value.value = keyboardHeight
        }
        KeyboardInputContent {
            // Receives the stored smallest height, not the current keyboardHeight parameter.
            GuestNameBottomSheetCompose(maxKeyboardHeight.value.value, onDismiss, onSendClick)
        }
    }
}

/**
 * Shows the canvas view model's Android View full size. When shape is given, the view is clipped
 * to it. The blur state picks blur or dimming.
 */
@Composable
fun CanvasSurface(canvasViewModel: CanvasViewModel, shape: androidx.compose.foundation.shape.e?) {
    // Called on every recomposition of this composable, before the view is fetched.
    canvasViewModel.start()
    val view = canvasViewModel.getView() as? View
    val isBlurred = canvasViewModel.getBlurState().getState()
    if (view != null) {
        // Keying on the view instance gives a new AndroidView slot when the view model returns a
        // different View, because the factory runs only once per slot.
        key(view) {
            val baseModifier = Modifier.fillMaxSize()
            val modifier2 = if (shape != null) baseModifier.clip(shape = shape) else baseModifier
            // Blur needs API 31; older versions dim the view instead
            val modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                modifier2.blur(
                    if (isBlurred) 25.dp else 0.dp
                )
            else
                modifier2.alpha(
                    if (isBlurred) 0.3f else 1f
                )
            // The factory returns the view model's existing View instead of building one.
            AndroidView(factory = { view }, modifier = modifier)
        }
    }
}

/**
 * Runs one sticky creation session while isStickyCreationVisible is true. A session event wraps an
 * engagement event for the post button, and the creation UI's callbacks fill both with params.
 * onDismiss runs on back, on the UI's dismiss, or after a successful post once the tracking dialog
 * is dismissed.
 */
@Composable
fun StickyCreationComponent(
    gifUrl: MutableState<String>,
    isStickyCreationVisible: MutableState<Boolean>,
    onNameMissing: (InteractionEvent) -> Unit,
    interactionViewModel: InteractionListener?,
    onAddGifClick: () -> Unit,
    onStickySent: (String) -> Unit,
    onDismiss: () -> Unit,
    keyboardHeight: Int,
    isGifBottomSheetVisible: Boolean,
    stickyCreationBaseEventModel: StickyCreationBaseEventModel?,
    startSource: String?,
    stickyCreationEventDataHolder: MutableState<StickyCreationEventData?>?,
) {
    if (isStickyCreationVisible.value) {
        // Remembered, so the ID stays fixed across recompositions while visible; hiding and
        // re-showing creates a new one.
        val stickyCreationSessionId = remember {
            mutableStateOf(
                UUID.randomUUID().toString()
            )
        }
        // Written into the shared model on each recomposition so the "sticky_creation_sessionID"
        // param below reads this session's ID.
        stickyCreationBaseEventModel?.stickyCreationSessionId = stickyCreationSessionId.value
        // Set only after a post with a user name; gates onDismiss in onDialogDismissed.
        val isStickyPosted = remember {
            mutableStateOf(false)
        }
        TrackSessionEvent(
            screenName = "sticky_creation_start",
            vibeSessionID = stickyCreationBaseEventModel?.vibeSessionId,
            widget = "sticky_creation"
        ) {
            // Added to the outer session scope, not the engagement scope.
            addParam("Vibe_sessionID", stickyCreationBaseEventModel?.vibeSessionId)
            TrackEngagementEvent(
                screenName = "sticky_creation",
                functionalityName = "post_cta_click",
                interactionEvent = "click",
                vibeSessionID = stickyCreationBaseEventModel?.vibeSessionId,
                widget = "activity_board",
                onDialogDismissed = {
                    if (isStickyPosted.value) {
                        onDismiss()
                    }
                }
            ) {
                // Base, session, start-source and extra params are added on each recomposition of
                // this scope; null models or sources are skipped.
                if (stickyCreationBaseEventModel != null) {
                    addBaseEventParams(stickyCreationBaseEventModel, this@TrackEngagementEvent)
                }
                addParam(
                    "sticky_creation_sessionID",
                    stickyCreationBaseEventModel?.stickyCreationSessionId
                )
                if (startSource != null) {
                    addParam(
                        "Start_source",
                        startSource
                    )
                }
                stickyCreationBaseEventModel?.params?.let { addParams(it) }
                // Back marks the session ended by "discard" before dismissing.
                BackHandler(true) {
                    addParam("end_source", "discard")
                    onDismiss()
                }
                // The creation UI's callbacks. Each text change overwrites text, char count,
                // colour and GIF params, clears sticky_ID, sets Stop_word_error to "true" and
                // sends an engagement event. A post sets Stop_word_error back to "false" and
                // records the final sticky values. Dismiss records "discard". The last four
                // arguments are passed by position and name in that order.
                stickyCreationComposable(
                    gifUrl,
                    onPostClick = { event ->
                        addParam("sticky_ID", event.stickyId)
                        addParam("Sticky_color", event.color?.hex)
                        addParam("end_source", "post")
                        addEngagementParam("sticky_ID", event.stickyId)
                        addEngagementParam("text", event.text?.text)
                        addEngagementParam("Sticky_color", event.color?.hex)
                        addEngagementParam("gif_added", event.text?.gifUrl)
                        addEngagementParam("text_char_count", event.text?.text?.length?.toString())
                        addEngagementParam("Stop_word_error", "false")
                        if (!interactionViewModel?.getUserName().isNullOrEmpty()) {
                            // With a user name: the caller is told the sticky ID first, then the
                            // interaction view model posts it, the event is sent, and the posted
                            // flag arms dismissal.
                            onStickySent(event.stickyId)
                            interactionViewModel?.postSticky(event)
                            sendEngagementEvent()
                            isStickyPosted.value = true
                        } else {
                            // Without a user name the event is still sent, and the post event is
                            // handed to onNameMissing instead of being posted.
                            sendEngagementEvent()
                            onNameMissing(event)
                        }
                    },
                    onDismissListener = {
                        addParam("end_source", "discard")
                        onDismiss()
                    },
                    onActionAddGifClickListener = {
                        onAddGifClick()
                    },
                    onTextChanged = { message, textColor ->
                        addEngagementParam("text", message)
                        addEngagementParam("Stop_word_error", "true")
                        addEngagementParam("text_char_count", message?.length?.toString())
                        addParam("Sticky_color", textColor)
                        addEngagementParam("Sticky_color", textColor)
                        addEngagementParam("sticky_ID", null)
                        addParam("sticky_ID", null)
                        addEngagementParam("gif_added", gifUrl.value)
                        sendEngagementEvent()
                    },
                    keyboardHeight,
                    isGifBottomSheetVisible,
                    stickyCreationBaseEventModel = stickyCreationBaseEventModel,
                    stickyCreationEventDataHolder = stickyCreationEventDataHolder
                )
            }
        }
    }
}

/**
 * Extension on ColumnScope so it can centre itself horizontally. The list fills the height and 40%
 * of the width above a bottom padding, 10.dp by default. listState is remembered by default unless
 * the caller supplies one.
 */
@Composable
fun ColumnScope.StickyListViewComponent(
    modifier: Modifier = androidx.compose.ui.Modifier,
    onDeleteClick: (StickyItem) -> Unit,
    stickyList: List<StickyItem>,
    lottieExt: LottieExt,
    onReactionClickListener: ((StickyItem) -> Unit)?,
    isStickyDeletionEnabled: Boolean,
    isAutoScrollEnable: Boolean,
    paddingBottom: Dp = 10.dp,
    onScrolledListener: (() -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    creatorViewEnabled: Boolean
) {
    // Arguments are positional and must match stickyListComposable's parameter order; the zoom
    // level is fixed at LEVEL_FOUR.
    stickyListComposable(
        modifier
            .padding(bottom = paddingBottom)
            .fillMaxHeight()
            .fillMaxWidth(0.4f)
            .align(Alignment.CenterHorizontally),
        onDeleteClick,
        stickyList,
        ZoomLevel.LEVEL_FOUR,
        lottieExt,
        isStickyDeletionEnabled,
        isAutoScrollEnable, onReactionClickListener, onScrolledListener, listState, creatorViewEnabled
    )
}
