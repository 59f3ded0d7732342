/*
 * Renders the settings list from a SettingsState and turns each tap into a SettingsIntent through
 * emitIntent. handleEffect maps a route to the activity it starts. When state.dialog is set,
 * RealmeSettingsDialogHandler draws it. The turn-off request is shown as the confirm dialog, and
 * its answers are rewritten into turn-off, cancel or navigate intents.
 */
package com.selrofen.app.ui

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selrofen.R
import com.selrofen.app.ui.compose.components.KeyguardCheck
import com.selrofen.app.ui.compose.components.ResumeEffect
import com.selrofen.app.ui.compose.dialogs.RealmeSettingsDialogHandler
import com.selrofen.app.ui.deactivation.EditCategoryActivity
import com.selrofen.app.ui.viewmodel.RealmeSettingsViewModel
import com.selrofen.ui.personalPhoto.WallpaperActivity
import com.selrofen.ui.settings.base.BaseSettingsActivity
import com.selrofen.ui.settings.base.SettingsIntent
import com.selrofen.ui.settings.base.SettingsRoute
import com.selrofen.ui.settings.base.SettingsState
import com.selrofen.ui.settings.base.model.DialogState

/**
 * The Compose settings screen over [RealmeSettingsViewModel]: the Glance, mobile-data and tagline switches, the content
 * update and the rows that open the other settings screens. The turn-off question is the handler's confirm dialog.
 */
class RealmeSettingsActivity : BaseSettingsActivity<RealmeSettingsViewModel>() {
    /**
     * ViewModelProvider keeps one instance per class in this activity's store, so every call,
     * including the one in RenderContent, returns the same view model. The factory runs only on
     * the first call, with the application as its only argument.
     */
    override fun getViewModel(): RealmeSettingsViewModel =
        ViewModelProvider(this, viewModelFactory { initializer { RealmeSettingsViewModel(application) } })[RealmeSettingsViewModel::class.java]

    @Composable
    override fun RenderContent(state: SettingsState, emitIntent: (SettingsIntent) -> Unit) {
        KeyguardCheck(intent)
        ResumeEffect(getViewModel())
        // The column scrolls as one, so on a short screen the version text at the end is reached
        // by scrolling.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The Glance switch passes its new value with null as the second argument, while the
            // mobile-data switch passes only the value.
            SwitchRow(R.string.settings_activate_on_ls, state.glanceToggle.isEnabled) { emitIntent(SettingsIntent.Toggle(it, null)) }
            SwitchRow(R.string.settings_update_content_sub_title, state.privacy.mobileDataEnabled) { emitIntent(SettingsIntent.ToggleMobileData(it)) }
            // The tagline switch ignores the new value and sends a plain toggle, so the view model
            // flips whatever it holds.
            SwitchRow(R.string.settings_tagline_text, state.tagline.isEnabled) { emitIntent(SettingsIntent.ToggleTagline) }
            Row(R.string.settings_update_now) { emitIntent(SettingsIntent.CheckForUpdates) }
            Row(R.string.settings_lock_screen_info) { emitIntent(SettingsIntent.OpenInfoDialog) }
            // Navigate carries one of the route constants below, the same keys handleEffect maps
            // to screens.
            Row(R.string.settings_languages_categories) { emitIntent(SettingsIntent.Navigate(ROUTE_CATEGORIES)) }
            Row(R.string.settings_privacy_settings) { emitIntent(SettingsIntent.Navigate(ROUTE_PRIVACY)) }
            Row(R.string.settings_about) { emitIntent(SettingsIntent.Navigate(ROUTE_ABOUT)) }
            // Shown only when the state has a version; a null leaves the line out.
            state.appVersion?.let { Text(it, Modifier.padding(16.dp)) }
        }
        // Computed once per composition, so the dialog choice and the intent mapping below agree
        // on whether this is the turn-off flow.
        val turnOff = state.dialog == DialogState.TurnOffGlance
        // DialogState.None draws nothing. Any other state goes to the handler, with TurnOffGlance
        // swapped for Confirm so the user sees the confirm dialog.
        if (state.dialog != DialogState.None) {
            RealmeSettingsDialogHandler(
                activeDialog = if (turnOff) DialogState.Confirm else state.dialog,
                lockscreenType = state.lockscreen.type,
                onIntent = { intent ->
                    emitIntent(
                        when (intent) {
                            // Confirming becomes a turn-off with null as the first argument and
                            // "Settings" as the second.
                            SettingsIntent.Confirm -> SettingsIntent.TurnOffGlance(null, "Settings")
                            // Manage interests leaves the dialog for the categories route, the
                            // same one as the row above.
                            SettingsIntent.ManageInterests -> SettingsIntent.Navigate(ROUTE_CATEGORIES)
                            // During turn-off, a dismiss or a phrase tap sends CancelTurnOff
                            // before DismissDialog in one Batch, so the pending turn-off is
                            // dropped rather than left open. For other dialogs it only dismisses.
                            // Intents not listed pass through unchanged.
                            SettingsIntent.DismissDialog, SettingsIntent.PhraseClicked ->
                                if (turnOff) SettingsIntent.Batch(listOf(SettingsIntent.CancelTurnOff, SettingsIntent.DismissDialog))
                                else SettingsIntent.DismissDialog
                            else -> intent
                        }
                    )
                },
                onLaunchGallery = { handleEffect(ROUTE_GALLERY) },
                onManageInterests = { handleEffect(ROUTE_CATEGORIES) },
            )
        }
    }

    /**
     * Maps a route to its activity and starts it. A route not listed returns before anything
     * starts, so a new route also needs a case here.
     */
    override fun handleEffect(route: SettingsRoute) {
        val screen = when (route) {
            ROUTE_CATEGORIES -> EditCategoryActivity::class.java
            ROUTE_PRIVACY -> RealmePrivacySettingsActivity::class.java
            ROUTE_ABOUT -> RealmeAboutActivity::class.java
            ROUTE_GALLERY -> WallpaperActivity::class.java
            else -> return
        }
        startActivity(Intent(this, screen))
    }

    /**
     * The row's toggleable makes the whole width one click target. The Switch has a null
     * onCheckedChange, so it only draws the checked state and doesn't send a second event.
     */
    @Composable
    private fun SwitchRow(label: Int, checked: Boolean, onChange: (Boolean) -> Unit) =
        Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(label), Modifier.weight(1f))
            Switch(checked = checked, onCheckedChange = null)
        }

    /**
     * This member Row takes a label and a click. Calls with a Modifier and content, as in
     * SwitchRow, still resolve to the Compose Row, because the overload is chosen by argument
     * types.
     */
    @Composable
    private fun Row(label: Int, onClick: () -> Unit) =
        Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))

    /**
     * Route keys shared by the rows, the dialog mapping and handleEffect; a value changed here
     * changes all three.
     */
    private companion object {
        const val ROUTE_CATEGORIES = "categories"
        const val ROUTE_PRIVACY = "privacy"
        const val ROUTE_ABOUT = "about"
        const val ROUTE_GALLERY = "gallery"
    }
}
