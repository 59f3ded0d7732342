/*
 * Chooses the dialog or bottom sheet for the active DialogState and sends each user action back
 * through onIntent as a SettingsIntent. Confirm uses ConfirmDialog. Info, Gallery, NudgeSlot,
 * Lockscreen and AutoClose are shown inside ModalSheet, a fully expanded Material 3 bottom sheet
 * with no drag handle, and dismissing any of these sheets sends DismissDialog. Lockscreen and
 * AutoClose also start effects: one reports that the sheet was shown, the other reports after a
 * delay that the auto-close time has passed. Any other state is logged as an exception and nothing
 * is drawn.
 */
package com.selrofen.app.ui.compose.dialogs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.selrofen.ui.settings.base.SettingsIntent
import com.selrofen.ui.settings.base.model.DialogState
import com.selrofen.ui.settings.base.model.LockscreenType
import glance.internal.sdk.commons.Logger

@Composable
fun RealmeSettingsDialogHandler(
    activeDialog: DialogState,
    lockscreenType: LockscreenType,
    onIntent: (SettingsIntent) -> Unit,
    onLaunchGallery: (String) -> Unit,
    onManageInterests: () -> Unit,
) {
    when (activeDialog) {
        is DialogState.Confirm -> {
            ConfirmDialog(
                onDismiss = { onIntent(SettingsIntent.DismissDialog) },
                onConfirm = { onIntent(SettingsIntent.Confirm) },
                onManageInterests = { onIntent(SettingsIntent.ManageInterests) },
                onPhraseClick = { onIntent(SettingsIntent.PhraseClicked) }
            )
        }
        is DialogState.Info -> {
            ModalSheet(
                onDismissRequest = { onIntent(SettingsIntent.DismissDialog) },
                content = { 
                    InfoSheetContent(onIntent)
                }
            )
        }
        is DialogState.Gallery -> {
            // Gallery and Lockscreen replace the theme surface colour with a white container.
            ModalSheet(
                onDismissRequest = { onIntent(SettingsIntent.DismissDialog) },
                containerColor = Color.White,
                content = {
                    GallerySheetContent(
                        onIntent = onIntent,
                        onLaunchGallery = onLaunchGallery
                    )
                }
            )
        }
        is DialogState.NudgeSlot -> {
            ModalSheet(
                onDismissRequest = { onIntent(SettingsIntent.DismissDialog) },
                content = {
                    NudgeSlotLambda(
                        onIntent = onIntent,
                        onLaunchGallery = onLaunchGallery
                    )
                }
            )
        }
        is DialogState.Lockscreen -> {
            // LaunchedEffect(Unit) in the content runs once each time the sheet enters
            // composition. So LockscreenSheetShown is sent once per showing, not on every
            // recomposition.
            ModalSheet(
                onDismissRequest = { onIntent(SettingsIntent.DismissDialog) },
                containerColor = Color.White,
                content = {
                    LaunchedEffect(Unit) { ImmediateIntent(onIntent) }
                    LockscreenSheetContent(
                        onIntent = onIntent,
                        onManageInterests = onManageInterests,
                        lockscreenType = lockscreenType
                    )
                }
            )
        }
        is DialogState.AutoClose -> {
            // The delayed effect is cancelled if the sheet leaves composition within three
            // seconds. So AutoCloseElapsed is only sent while this sheet is still shown.
            ModalSheet(
                onDismissRequest = { onIntent(SettingsIntent.DismissDialog) },
                content = {
                    LaunchedEffect(Unit) { DelayedIntent(onIntent) }
                    AutoCloseSheetContent(onIntent = onIntent)
                }
            )
        }
        else -> {
            // This runs during composition, so an unmatched state is reported again on every
            // recomposition while it stays active.
            Logger.reportException(Exception("Unhandled DialogState: $activeDialog"))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    onDismissRequest: () -> Unit,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit
) {
    // The sheet state is remembered across recompositions. skipPartiallyExpanded = true opens the
    // sheet straight to full height instead of stopping half open.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = containerColor,
        dragHandle = null
    ) {
        content()
    }
}
