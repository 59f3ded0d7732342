/*
 * Builds the session screen content for a VibeFragment once a SessionEvent is available. It first
 * stores the event and current zoom level on the fragment's analyticsLogger. It then composes, in
 * order: tracking wrappers, the viewing zone, share and profile components, sticky creation and
 * the GIF bottom sheet, the player, the loading zone, StickyDeletedComposable, and finally
 * video-start content. Every UI flag arrives as a holder created in SessionStartLambda. This class
 * only reads those holders or hands children small callback objects (ShareVisibleLambda,
 * StickyToSendLambda and others) that write into them. Most data comes from fragment.viewModel
 * controllers, several of which may return null.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.h0
import androidx.compose.foundation.y
import androidx.compose.runtime.i0
import androidx.compose.runtime.l1
import androidx.compose.runtime.d as Composer
import androidx.compose.ui.a
import androidx.compose.ui.unit.i

import com.selrofen.dorririx.bff_models.consumption.vibes.StreamStatus
import com.dorririx.composableRepository.SessionEvent
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.trackEngagementEvent
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.vibeUi.PlayerController
import com.dorririx.vibeUi.events.SessionStart
import com.dorririx.vibeUi.events.StickyCreationBaseEventModel
import com.dorririx.vibeUi.events.StickyCreationEventData
import com.dorririx.vibeUi.sticky.view.StickyDeletedComposable
import com.dorririx.vibeUi.sticky.view.gifBottomSheetComponent
import com.dorririx.vibeUi.sticky.view.profileView
import com.dorririx.vibeUi.sticky.view.shareComponent
import com.dorririx.vibeUi.sticky.view.stickyCreationComponent

/**
 * Holds the UI holders created in SessionStartLambda. The exception is isProfileVisible, a plain
 * Boolean captured when that lambda ran, so it does not follow later changes unless a new instance
 * is built. keyboardHeight and screenSize are l1 values wrapping the fragment's own holders, and
 * they are unwrapped with .value.value where a plain number is needed.
 */
internal class SessionContentLambda(private val fragment: VibeFragment,
                                    private val isStickyCreationVisible: i0<Boolean>,
                                    private val isAvVisible: i0<Boolean>,
                                    private val setProfileVisible : (Boolean) -> Unit,
                                    private val isShareVisible: i0<Boolean>,
                                    private val isProfileVisible: Boolean,
                                    private val gifUrl: i0<String?>,
                                    private val stickyToSend: i0<InteractionEvent?>,
                                    private val isGifBottomSheetVisible: i0<Boolean>,
                                    private val recentlyCreatedStickyId: i0<String?>,
                                    private val keyboardHeight: l1<i0<Int>>,
                                    private val stickyCreationEventDataHolder: i0<StickyCreationEventData?>,
                                    private val boxScope: g,
                                    private val isStickyDeleted: i0<Boolean>,
                                    private val screenSize: l1<i0<i>>
) : Function3<SessionEvent, Composer, Int, Unit> {
    /**
     * Runs the screen body only when the change flags and c.i() allow it; otherwise it calls c.C()
     * and composes nothing new.
     */
    override fun invoke(firstSessionEvent: SessionEvent,
                        c: Composer,
                        changed: Int) {
        var `$dirty` = changed
        // Only when the caller left bits 1–3 of changed at zero is the event compared here. The
        // result is c.I(firstSessionEvent) ? 0b0100 : 0b0010, so changed = 0 gives a $dirty of
        // 0b0100 or 0b0010.
        if (changed and 0b1110 == 0) {
            `$dirty` = `$dirty` or if (c.I(firstSessionEvent))
                0b0100
            else
                0b0010
        }
        // Worked cases: $dirty 0b0100 or 0b0010 masked with 0b1011011 never equals 0b10010, so the
        // body runs. With changed = 0b10010 the masked value equals 0b10010, so the body runs only
        // when c.i() is false.
        if (`$dirty` and 0b1011011 != 0b10010 || !c.i()) {
            // Both logger fields are rewritten on every pass through the body, before any tracked
            // content below is built.
            fragment.analyticsLogger.sessionEvent = firstSessionEvent
            fragment.analyticsLogger.zoomLevel =
                ZoomLevelConverter.fromZoomLevel(fragment.viewModel.zoomController().zoomLevel().value).toString()
            // Wraps a CreateStickyContent that shares the fragment and the recent-sticky,
            // sticky-creation, screen-size and sticky-deleted holders, tagged as an add_sticky_cta
            // click on activity_board.
            trackEngagementEvent("creation", "click", "add_sticky_cta", null, "activity_board", null, null, null,
                h0.g(c, 1894218292, CreateStickyContent(fragment, recentlyCreatedStickyId, isStickyCreationVisible,
                    screenSize, isStickyDeleted)),
                c, 100688310, 232)
            c.u(1443056828)
            // Impression tracking is composed only when the feature config enables it. The stream
            // id is null when sessionController() returns null.
            if (fragment.viewModel.featureConfig().isImpressionEnabled()) {
                TrackImpressionEvent("Vibes", null, fragment.viewModel.sessionController()?.streamId(), "Vibes",
                    h0.g(c, -791805443, ImpressionContentLambda(fragment)), c, 27654, 2)
            }
            c.H()
            c.u(1443058578)
            if (isStickyCreationVisible.value) {
                // Dimmed full-screen overlay while a sticky is being created
                h0.e(com.google.android.play.core.appupdate.d.q(SizeKt.h(androidx.compose.ui.d.b0_2), y.e(2583691263L)),
                    c, 0)
            }
            c.H()
            // The visibility is read once here and passed by value, so vibeViewingZone sees this
            // pass's flag rather than the holder.
            val stickyCreationVisible = isStickyCreationVisible.value
            // Cached callbacks, recreated only when the state they write to changes
            c.u(1157296644)
            val shareVisibleChanged = c.I(isShareVisible)
            var shareVisibleSetter = c.v()
            // The callback is rebuilt when c.I reports that isShareVisible changed, or when
            // nothing was stored yet (Composer.a.b). Otherwise the stored instance from an earlier
            // pass is reused.
            if (shareVisibleChanged || shareVisibleSetter === Composer.a.b) {
                shareVisibleSetter = ShareVisibleLambda(isShareVisible)
                c.n(shareVisibleSetter)
            }
            c.H()
            VibeFragment.vibeViewingZone(fragment, stickyCreationVisible, isAvVisible, setProfileVisible,
                shareVisibleSetter as () -> Unit, c, 32816
            )
            // The SessionStart payload always carries StreamStatus.live's name. The other fields
            // are the current zoom level and visibleHeight, both as strings. Tracking params are
            // null when there is no session controller.
            shareComponent(isShareVisible,
                fragment.childFragmentManager,
                fragment.viewModel.vibeController()?.shareParams(),
                "SHARE_FRAGMENT_TAG",
                SessionStart(fragment.analyticsLogger.sessionId,
                    StreamStatus.live.name,
                    fragment.viewModel.sessionController()?.trackingParams(fragment.analyticsLogger.vibeId),
                    ZoomLevelConverter.fromZoomLevel(fragment.viewModel.zoomController().zoomLevel().value).toString(),
                    fragment.visibleHeight.value.toString()),
                c,
                36422
            )
            // Gets the Boolean snapshot of profile visibility plus the setter, so closing the
            // profile writes back through setProfileVisible.
            profileView(isProfileVisible,
                setProfileVisible,
                fragment.childFragmentManager,
                fragment.viewModel.vibeController()?.profileParams(),
                "PROFILE_FRAGMENT_TAG",
                c,
                29184
            )
            c.u(1157296644)
            val stickyToSendChanged = c.I(stickyToSend)
            var sendSticky = c.v()
            if (stickyToSendChanged || sendSticky === Composer.a.b) {
                sendSticky = StickyToSendLambda(stickyToSend)
                c.n(sendSticky)
            }
            c.H()
            // The stored value is untyped, so it is cast back to the callback shape
            // stickyCreationComponent expects.
            val stickySender = sendSticky as (InteractionEvent) -> Unit
            val interactionListener = fragment.viewModel.interactionListener()
            c.u(1157296644)
            val gifSheetChanged = c.I(isGifBottomSheetVisible)
            var openGifSheet = c.v()
            if (gifSheetChanged || openGifSheet === Composer.a.b) {
                openGifSheet = GifBottomSheetVisibleLambda(isGifBottomSheetVisible)
                c.n(openGifSheet)
            }
            c.H()
            val gifSheetOpener = openGifSheet as () -> Unit
            c.u(1157296644)
            val recentStickyChanged = c.I(recentlyCreatedStickyId)
            var setRecentlyCreatedStickyId = c.v()
            if (recentStickyChanged || setRecentlyCreatedStickyId === Composer.a.b) {
                setRecentlyCreatedStickyId = RecentlyCreatedStickyLambda(recentlyCreatedStickyId)
                c.n(setRecentlyCreatedStickyId)
            }
            c.H()
            val recentStickySetter = setRecentlyCreatedStickyId as (String) -> Unit
            c.u(511388516)
            // The non-short-circuit or makes both c.I calls run on every pass, even when the first
            // is already true. The GifUrlLambda is rebuilt if either the GIF URL or the
            // sticky-creation holder changed.
            val gifUrlChanged = c.I(gifUrl) or c.I(isStickyCreationVisible)
            var saveGifUrl = c.v()
            if (gifUrlChanged || saveGifUrl === Composer.a.b) {
                saveGifUrl = GifUrlLambda(gifUrl, isStickyCreationVisible)
                c.n(saveGifUrl)
            }
            c.H()
            val gifUrlSaver = saveGifUrl as () -> Unit
            // keyboardHeight.value.value is read now as a plain Int, and so is the GIF sheet flag,
            // while the other holders are passed whole for the component to write into.
            stickyCreationComponent(gifUrl, isStickyCreationVisible,
                stickySender,
                interactionListener,
                gifSheetOpener,
                recentStickySetter,
                gifUrlSaver,
                keyboardHeight.value.value,
                isGifBottomSheetVisible.value,
                StickyCreationBaseEventModel(fragment.analyticsLogger.sessionId,
                    fragment.viewModel.sessionController()?.trackingParams(fragment.analyticsLogger.vibeId)),
                fragment.analyticsLogger.screenName,
                stickyCreationEventDataHolder,
                c,
                1073745974,
                48
            )
            // Null when vibeController() returns null, and then gifBottomSheetComponent receives
            // no thumbnail factory.
            val stickyThumbnailFactory = fragment.viewModel.vibeController()?.stickyThumbnailFactory()
            c.u(1157296644)
            val eventDataChanged = c.I(stickyCreationEventDataHolder)
            var setEventData = c.v()
            if (eventDataChanged || setEventData === Composer.a.b) {
                setEventData = StickyDataLambda(stickyCreationEventDataHolder)
                c.n(setEventData)
            }
            c.H()
            gifBottomSheetComponent(isGifBottomSheetVisible,
                gifUrl,
                stickyThumbnailFactory,
                setEventData as () -> Unit,
                c,
                566,
                0
            )
            // Wraps a PostStickyContent that shares the pending sticky, keyboard height, event
            // data, recent sticky id, GIF URL and sticky-creation holders, tagged as a post_sticky
            // click in sticky_creation.
            trackEngagementEvent("user_name_sheet", "click", "post_sticky", null, "sticky_creation", null, null, null,
                h0.g(c, -829365667, PostStickyContent(stickyToSend,
                    keyboardHeight,
                    fragment,
                    stickyCreationEventDataHolder,
                    recentlyCreatedStickyId,
                    gifUrl,
                    isStickyCreationVisible)),
                c,
                100688310,
                232
            )
            // The player receives only the current sticky-creation flag, not the holder.
            PlayerController(SizeKt.h(androidx.compose.ui.d.b0_2), fragment.viewModel, isStickyCreationVisible.value, c, 70)
            VibeFragment.loadingZone(fragment, c, 8)
            // Placed through the parent boxScope passed in from SessionStartLambda. It gets the
            // isStickyDeleted holder to read.
            StickyDeletedComposable(
                com.google.android.play.core.appupdate.d.q(SizeKt.j(boxScope.g(androidx.compose.ui.d.b0_2, a.a_2.i)),
                    y.e(3875536895L)),
                isStickyDeleted, c, 48)
            val videoStartedFlow = fragment.viewModel.sessionController()?.videoStartedFlow()
            c.u(1443066768)
            // With no session controller there is no flow, so the state stays null and the
            // video-start block below is skipped.
            val videoStartedState = if (videoStartedFlow == null) {
                null
            } else {
                androidx.collection.j.h(videoStartedFlow, c)
            }
            c.H()
            // Video-start impression and content are composed only while the collected value is
            // exactly true; false or null skips both.
            if (videoStartedState?.value == true) {
                VibeFragment.triggerVideoStartImpression(fragment, c, 8)
                VibeFragment.videoStartedContent(fragment, c, 8)
            }
        } else {
            c.C()
        }
    }
}
