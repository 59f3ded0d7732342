/*
 * Renders the vibe canvas for up to four host surfaces as a composable lambda. The canvas is
 * wrapped in two nested engagement trackers, one for "follow" clicks and one for "unfollow"
 * clicks, and both tracker scopes are handed to the follow toggle. A follow flag is remembered
 * once per composition slot and shared between the canvas and the toggle. The mute tooltip appears
 * only while the mute flag is set and the player is muted. A profile click opens the profile
 * through the current host's navigator and then reports the profile as visible.
 */
package com.dorririx.vibeUi.presentation

import androidx.collection.j
import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.lib_vibe_common_api.abstraction.OpenProfileRequest
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo
import com.dorririx.vibeUi.AvContainerData
import com.dorririx.vibeUi.VibeCanvas
import com.dorririx.vibeUi.customViews.MuteToolTip
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the composable function type so it can be passed as content. The Ref holders are read
 * through element inside invoke, so each composition uses what the holders contain at that moment,
 * not what they held at construction.
 */
internal class FollowButtonContent(
    private val fragment: VibeFragment,
    private val hostOneSurface: Ref.ObjectRef<(Composer, Int) -> Unit>,
    private val hostTwoSurface: Ref.ObjectRef<(Composer, Int) -> Unit>,
    private val hostThreeSurface: Ref.ObjectRef<(Composer, Int) -> Unit>,
    private val hostFourSurface: Ref.ObjectRef<(Composer, Int) -> Unit>,
    private val avData: Ref.ObjectRef<AvContainerData?>,
    private val numOfStreams: Ref.IntRef,
    private val isStickyCreationVisible: Boolean,
    private val dirty: Int,
    private val coroutineScope: CoroutineScope,
    private val showMuteVolumeUpUI: State<MutableState<Boolean>>,
    private val hostMetaList: SnapshotStateList<StreamerNameInfo>?,
    private val setProfileVisible: (Boolean) -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when nothing relevant changed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembers the initial follow state of the current host.
            composer.startReplaceableGroup(-492369756)
            // On the first composition the slot holds Composer.Empty, so the view model is read
            // only then. Later changes to the host's follow status do not reset this value.
            var rememberFollowStatus = composer.rememberedValue()
            if (rememberFollowStatus == Composer.Empty) {
                // Any null in the currentHost, followStatusHost or followStatus chain makes the
                // comparison with true false, so a host with missing data starts as not followed.
                rememberFollowStatus = j.z(
                    fragment.viewModel.currentHost()?.followStatusHost()?.followStatus()?.isFollowed == true,
                )
                composer.updateRememberedValue(rememberFollowStatus)
            }
            // This call must pair with the startReplaceableGroup above so the remembered slot
            // stays in its own group.
            composer.endReplaceableGroup()
            // This unchecked cast relies on the slot only ever holding the Boolean state stored
            // above.
            @Suppress("UNCHECKED_CAST")
            val isFollowed = rememberFollowStatus as MutableState<Boolean>

            // The scope this tracker provides becomes followScope. The inner click handler uses
            // it, so the handler has access to both trackers.
            TrackEngagementEvent(
                "follow",
                "click",
                "follow",
                null,
                "vibes",
                null,
                null,
                null,
                h0.g(composer, 969842481) { followScope: EngagementScope, followComposer: Composer, followChanged: Int ->
                    val followDirty = if ((followChanged and 0xe) == 0) {
                        // When the low bits of followChanged are zero, the scope is compared with
                        // the previous composition. The result is recorded as 4 if it changed and
                        // 2 if it did not.
                        followChanged or (if (followComposer.changed(followScope)) 4 else 2)
                    } else {
                        followChanged
                    }
                    // The body is skipped only when the masked flags equal 18 and the composer
                    // allows skipping. Otherwise the unfollow tracker is composed again.
                    if ((followDirty and 0x5b) == 18 && followComposer.skipping) {
                        followComposer.skipToGroupEnd()
                    } else {
                        TrackEngagementEvent(
                            "unfollow",
                            "click",
                            "unfollow",
                            null,
                            "vibes",
                            null,
                            null,
                            null,
                            h0.g(followComposer, 1842269533) { unfollowScope: EngagementScope, canvasComposer: Composer, canvasChanged: Int ->
                                val canvasDirty = if ((canvasChanged and 0xe) == 0) {
                                    // This repeats the change check for the unfollow scope, which
                                    // is later passed to toggleFollow alongside followScope.
                                    canvasChanged or (if (canvasComposer.changed(unfollowScope)) 4 else 2)
                                } else {
                                    canvasChanged
                                }
                                if ((canvasDirty and 0x5b) == 18 && canvasComposer.skipping) {
                                    canvasComposer.skipToGroupEnd()
                                } else {
                                    // The canvas receives isFollowed.value, so reading the state
                                    // here recomposes the canvas when the shared follow state
                                    // changes.
                                    VibeCanvas(
                                        hostOneSurface.element,
                                        hostTwoSurface.element,
                                        hostThreeSurface.element,
                                        hostFourSurface.element,
                                        Modifier,
                                        numOfStreams.element,
                                        {
                                            // The toggle runs in coroutineScope instead of inside
                                            // the click callback. It receives the state object
                                            // itself, not its current value.
                                            coroutineScope.launch {
                                                fragment.toggleFollow(isFollowed, followScope, unfollowScope)
                                            }
                                        },
                                        isStickyCreationVisible,
                                        isFollowed.value,
                                        h0.g(canvasComposer, -1251448496) { modifier: Modifier, tooltipComposer: Composer, tooltipChanged: Int ->
                                            var tooltipDirty = tooltipChanged
                                            // This is the same change check, applied to the
                                            // modifier that the canvas supplies to the tooltip
                                            // slot.
                                            if ((tooltipChanged and 0xe) == 0) {
                                                tooltipDirty = tooltipDirty or (if (tooltipComposer.changed(modifier)) 4 else 2)
                                            }
                                            if ((tooltipDirty and 0x5b) == 18 && tooltipComposer.skipping) {
                                                tooltipComposer.skipToGroupEnd()
                                            } else {
                                                // Both conditions must hold. Reading the nested
                                                // state during composition means a change to the
                                                // mute flag recomposes this slot.
                                                if (showMuteVolumeUpUI.value.value && fragment.viewModel.playerState().isMuted()) {
                                                    // Only the modifier's change bits from tooltipDirty
                                                    // are passed on.
                                                    MuteToolTip(modifier, tooltipComposer, tooltipDirty and 0xe, 0)
                                                }
                                            }
                                        },
                                        { index: Int ->
                                            hostMetaList?.find { it.index == index }
                                        },
                                        avData.element,
                                        { profileId: String ->
                                            fragment.viewModel.currentHost()?.navigator()?.let { navigator ->
                                                navigator.openProfile(OpenProfileRequest(profileId))
                                                // This runs only when a current host with a
                                                // navigator exists. If either is null, no profile
                                                // opens and visibility is left unchanged.
                                                setProfileVisible(true)
                                            }
                                        },
                                        canvasComposer,
                                        ((dirty shl 21) and 0x1c00000) or 0x30006000,
                                        64,
                                        0,
                                    )
                                }
                            },
                            followComposer,
                            100688310,
                            232,
                        )
                    }
                },
                composer,
                100688310,
                232,
            )
        }
    }
}
