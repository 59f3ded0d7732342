/*
 * Compose contents for the settings dialogs. ConfirmDialog is an AlertDialog driven by four
 * callbacks, and the other sheets share Sheet: a message over a column of text buttons. Each
 * button either sends a SettingsIntent through onIntent or calls a navigation callback the caller
 * passes in.
 */
package com.selrofen.app.ui.compose.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrofen.R
import com.selrofen.ui.settings.base.SettingsIntent
import com.selrofen.ui.settings.base.model.LockscreenType

/** The sheets RealmeSettingsDialogHandler shows; each action goes back to the view model as an intent. */
@Composable
fun ConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onManageInterests: () -> Unit, onPhraseClick: () -> Unit) {
    // Tapping outside the dialog and pressing Cancel both call onDismiss, so the caller can't tell
    // them apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.why_deactivate_glance_title)) },
        text = {
            Column {
                // The phrase and manage-interests buttons sit in the dialog body, above the Turn
                // off and Cancel buttons.
                TextButton(onClick = onPhraseClick) { Text(stringResource(R.string.settings_lock_screen_info)) }
                TextButton(onClick = onManageInterests) { Text(stringResource(R.string.settings_languages_categories)) }
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.settings_turn_off)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * Each pair is a label resource and its action. Buttons appear in the order given, and with no
 * pairs only the message shows.
 */
@Composable
private fun Sheet(text: Int, vararg actions: Pair<Int, () -> Unit>) {
    Column(Modifier.padding(24.dp)) {
        Text(stringResource(text))
        actions.forEach { (label, action) -> TextButton(onClick = action) { Text(stringResource(label)) } }
    }
}

/**
 * Offers one OK button, which only dismisses.
 */
@Composable
fun InfoSheetContent(onIntent: (SettingsIntent) -> Unit) =
    Sheet(R.string.settings_lock_screen_info, R.string.settings_ok to { onIntent(SettingsIntent.DismissDialog) })

/**
 * Matches NudgeSlotLambda except for the source string it passes to onLaunchGallery.
 */
@Composable
fun GallerySheetContent(onIntent: (SettingsIntent) -> Unit, onLaunchGallery: (String) -> Unit) =
    Sheet(
        R.string.use_your_photo_on_lockscreen,
        R.string.settings_personal_photo to { onLaunchGallery("gallery_sheet") },
        R.string.cancel to { onIntent(SettingsIntent.DismissDialog) },
    )

@Composable
fun NudgeSlotLambda(onIntent: (SettingsIntent) -> Unit, onLaunchGallery: (String) -> Unit) =
    Sheet(
        R.string.use_your_photo_on_lockscreen,
        R.string.settings_personal_photo to { onLaunchGallery("nudge_slot") },
        R.string.cancel to { onIntent(SettingsIntent.DismissDialog) },
    )

/**
 * The message names the current lock screen type, while the four buttons are the same for every
 * type. The last button calls onManageInterests directly instead of sending an intent.
 */
@Composable
fun LockscreenSheetContent(onIntent: (SettingsIntent) -> Unit, onManageInterests: () -> Unit, lockscreenType: LockscreenType) =
    Sheet(
        when (lockscreenType) {
            // WALLPAPER_MIX and PERSONAL_WALLPAPER have their own texts; every other type falls
            // back to the Glance-stories-only text.
            LockscreenType.WALLPAPER_MIX -> R.string.settings_rd_wallpaper_mix
            LockscreenType.PERSONAL_WALLPAPER -> R.string.settings_personal_photo
            else -> R.string.settings_rd_only_glance_stories
        },
        R.string.settings_rd_only_glance_stories to { onIntent(SettingsIntent.SelectGlanceStoriesOnly) },
        R.string.settings_rd_wallpaper_mix to { onIntent(SettingsIntent.OpenWallpaperMixInfo) },
        R.string.settings_personal_photo to { onIntent(SettingsIntent.ShowWallpaperOptions) },
        R.string.settings_languages_categories to onManageInterests,
    )

/**
 * Reports a finished update, with one OK button that dismisses.
 */
@Composable
fun AutoCloseSheetContent(onIntent: (SettingsIntent) -> Unit) =
    Sheet(R.string.settings_update_complete, R.string.settings_ok to { onIntent(SettingsIntent.DismissDialog) })
