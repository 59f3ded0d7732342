/*
 * Compose pieces of the V2 deactivation dialog, all drawn on one dark card colour.
 * GlanceDeactivationFeedbackScreen frames DeactivationFeedbackDialog with a close button and
 * converts its events into DeactivationAction with toAction. The three screens draw from
 * DeactivationUiState or plain lists and report every tap through callbacks. They keep no state of
 * their own beyond scroll positions, so every selection shown comes from the caller.
 */
package com.selrofen.app.ui.deactivation.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrofen.R
import com.selrofen.app.ui.deactivation.presentation.DeactivationAction
import com.selrofen.app.ui.deactivation.presentation.toAction

/**
 * The sheet and every card use this one colour, so the cards blend into the sheet behind them.
 */
private val CardColor = Color(0xFF1F2A24)

/** The V2 deactivation sheet: a close button over the dialog's screens (with the categories on offer), whose events go to the view model as actions. */
@Composable
fun GlanceDeactivationFeedbackScreen(
    uiState: DeactivationUiState,
    onAction: (DeactivationAction) -> Unit,
    onClose: () -> Unit,
    categories: List<CategoryItem> = emptyList(),
) {
    Column(Modifier.fillMaxWidth().background(CardColor)) {
        // Aligning to End inside the column puts the close button at the top right, above the
        // dialog.
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.deactivation_close), color = Color.White)
        }
        // Every event is mapped through toAction here, so onAction receives only
        // DeactivationAction values. categories defaults to an empty list when the caller has
        // none.
        DeactivationFeedbackDialog(uiState = uiState, categories = categories) { onAction(it.toAction()) }
    }
}

/** The dark rounded card each screen of the dialog sits on; scrollable where its content may be taller. */
@Composable
fun BaseDeactivationCard(
    modifier: Modifier = Modifier,
    scrollable: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scroll state is remembered per card, so the scroll position survives recomposition. With
    // scrollable false, the card adds no scroll modifier.
    val scroll = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier
    // Order matters here. The caller's modifier applies first, then width, the rounded background
    // and padding, and scroll last, so content scrolls inside the padded card while the padding
    // stays put.
    Column(
        modifier = modifier.fillMaxWidth().background(CardColor, RoundedCornerShape(16.dp)).padding(16.dp).then(scroll),
        verticalArrangement = verticalArrangement,
        content = content,
    )
}

/** The first screen: why the user turns Glance off (a row of reasons to pick, then the categories on offer), then turn off or go on. */
@Composable
fun CategorySection(
    categories: List<CategoryItem>,
    uiState: DeactivationUiState,
    onEvent: (DeactivationFeedbackEvent) -> Unit,
) {
    // These pieces are emitted straight into the caller's layout; CategorySection adds no
    // container of its own.
    Text(stringResource(R.string.deactivation_reason_title), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    // Reasons and categories share one horizontally scrolled row, reasons first. When there are
    // many, the later chips are reached by scrolling sideways.
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A reason chip is selected when its id is in selectedReasonIds. A tap only reports the
        // id, and the new selection comes back in uiState.
        uiState.reasons.forEach { reason ->
            FilterChip(
                selected = reason.id in uiState.selectedReasonIds,
                onClick = { onEvent(DeactivationFeedbackEvent.OnReasonToggled(reason.id)) },
                label = { Text(reason.title) },
            )
        }
        // A category chip shows isSubscribed and reports only its id on a tap, so the follow state
        // changes only when the caller updates the list.
        categories.forEach { category ->
            FilterChip(
                selected = category.isSubscribed,
                onClick = { onEvent(DeactivationFeedbackEvent.OnCategoryToggled(category.id)) },
                label = { Text(category.name) },
            )
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = { onEvent(DeactivationFeedbackEvent.OnTurnOffAnyway) }) {
            Text(stringResource(R.string.deactivation_turn_off), color = Color.White)
        }
        // Continue is enabled only while enabledReasonCount is above zero: at 0 it is disabled, at
        // 1 it works. Turn off is always available.
        Button(onClick = { onEvent(DeactivationFeedbackEvent.OnContinue) }, enabled = uiState.enabledReasonCount > 0) {
            Text(stringResource(R.string.deactivation_continue))
        }
    }
}

/** The second screen: the solutions (switches, or an arrow to another screen), then save them or turn off anyway. */
@Composable
fun SolutionScreenComposable(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    availableFeatures: List<SolutionFeature>,
    onFeatureToggle: (String) -> Unit,
    onFeatureNavigate: (String) -> Unit,
    onDeactivateAnyway: () -> Unit,
    onSaveAndContinue: () -> Unit,
) {
    // The list takes weight 1f of the card, so the button row stays below it. The list scrolls
    // with the state the caller owns.
    BaseDeactivationCard(modifier = modifier) {
        Column(Modifier.weight(1f).verticalScroll(scrollState)) {
            availableFeatures.forEach { feature ->
                // The whole row is the control: a switch row toggles, an arrow row opens its screen.
                val action = if (feature.icon == SolutionFeatureType.ARROW) {
                    // An arrow row only reports its key, and opening the other screen is left to
                    // onFeatureNavigate.
                    Modifier.clickable { onFeatureNavigate(feature.key) }
                } else {
                    // A switch row passes only its key and drops the new value, so the caller
                    // flips the feature by key. Role.Switch lets accessibility services announce
                    // the row as a switch.
                    Modifier.toggleable(value = feature.enabled, role = Role.Switch) { onFeatureToggle(feature.key) }
                }
                Row(Modifier.fillMaxWidth().then(action).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(feature.title, color = Color.White, fontWeight = FontWeight.Bold)
                        Text(feature.description, color = Color.White, fontSize = 12.sp)
                    }
                    if (feature.icon == SolutionFeatureType.ARROW) {
                        Text(">", color = Color.White, modifier = Modifier.padding(horizontal = 12.dp))
                    } else {
                        // With a null onCheckedChange the switch only draws state, and the row's
                        // toggleable takes the tap.
                        Switch(checked = feature.enabled, onCheckedChange = null)
                    }
                }
            }
        }
        // The buttons sit outside the scrolled list, so they stay visible however long the feature
        // list is.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDeactivateAnyway) { Text(stringResource(R.string.deactivation_turn_off_anyway), color = Color.White) }
            Button(onClick = onSaveAndContinue) { Text(stringResource(R.string.deactivation_save_and_continue)) }
        }
    }
}

/** The third screen's presets: pick what to see more of. */
@Composable
fun PersonalizationPresets(selectedPresetId: String?, onPresetSelect: (String) -> Unit) {
    // Each preset string is both the label and the value sent back. A preset is checked when it
    // equals selectedPresetId, so a null checks none and two equal entries would be checked
    // together.
    stringArrayResource(R.array.deactivation_presets).forEach { preset ->
        Row(Modifier.fillMaxWidth().clickable { onPresetSelect(preset) }, verticalAlignment = Alignment.CenterVertically) {
            // The checkbox is display only; the row's clickable takes the tap.
            Checkbox(checked = preset == selectedPresetId, onCheckedChange = null)
            Text(preset, color = Color.White)
        }
    }
}
