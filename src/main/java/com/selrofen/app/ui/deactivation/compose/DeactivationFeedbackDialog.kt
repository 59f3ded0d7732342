/*
 * Hosts the account-deactivation feedback flow as a Compose dialog that switches between three
 * screens (reason selection, solutions and personalization) according to the screen held in the UI
 * state. DeactivationFeedbackContent is the entry point: it collects the view model's UI and
 * dialog state, passes them down, and routes every user event back to the view model's
 * handleEvent. The dialog itself keeps no business state and only renders what it is given. A
 * snackbar host alongside shows pending flash messages published on DeactivationEventBus.
 */
package com.selrofen.app.ui.deactivation.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrofen.R
import com.selrofen.app.ui.deactivation.compose.theme.DeactivationTheme
import com.selrofen.app.ui.deactivation.presentation.DeactivationViewModel

/**
 * Stateless renderer: every user action becomes a DeactivationFeedbackEvent passed to onEvent, so
 * moving between screens happens only when the caller supplies a new uiState.screen.
 */
@Composable
fun DeactivationFeedbackDialog(
    uiState: DeactivationUiState,
    categories: List<CategoryItem>,
    onEvent: (DeactivationFeedbackEvent) -> Unit
) {
    
    val screen = uiState.screen
    // AnimatedContent keys on the screen value, so changes to other uiState fields redraw the
    // current screen in place without running a transition.
    AnimatedContent(
        targetState = screen,
        transitionSpec = {
            val isSameScreen = initialState == targetState
            if (isSameScreen) {
                // Equal initial and target states get a plain cross-fade instead of a slide.
                fadeIn(spring(stiffness = Spring.StiffnessMediumLow)) togetherWith fadeOut(spring())
            } else {
                // Each slide covers an eighth of the content width. At 800 px wide, the new screen
                // starts 100 px to the right and the old one moves 100 px to the left, while
                // springs settle both.
                slideInHorizontally(spring(stiffness = Spring.StiffnessMediumLow)) { it / 8 } togetherWith
                        slideOutHorizontally(spring(stiffness = Spring.StiffnessMediumLow)) { -it / 8 }
            }
        },
        label = "screen_transition"
    ) { targetScreen ->
        when (targetScreen) {
            DeactivationScreen.ReasonSelection -> {
                // First screen - reason selection
                val height = if (uiState.selectedCategoryIds.isNotEmpty()) 200.dp else 180.dp
                // The card grows from 180 dp to 200 dp and becomes scrollable once at least one
                // category is selected.
                BaseDeactivationCard(
                    modifier = Modifier.height(height),
                    scrollable = uiState.selectedCategoryIds.isNotEmpty()
                ) {
                    // This reads uiState.screen rather than targetScreen. While this card is
                    // animating out after the screen has changed, it renders empty instead of
                    // repeating the reason list.
                    when (uiState.screen) {
                        DeactivationScreen.ReasonSelection -> {
                            Column(
                                modifier = Modifier.animateContentSize(
                                    animationSpec = spring(
                                        dampingRatio = Spring.DampingRatioNoBouncy,
                                        stiffness = Spring.StiffnessLow
                                    )
                                )
                            ) {
                                // Only categories flagged visible reach the section; the selection
                                // state still comes from the full uiState.
                                CategorySection(
                                    categories = categories.filter { it.visible },
                                    uiState = uiState,
                                    onEvent = onEvent
                                )
                            }
                        }
                        else -> {
                            // Reason content is only shown while the reason screen is current
                        }
                    }
                }
            }
            DeactivationScreen.SolutionScreen -> {
                // Solution screen
                
                val scrollState = rememberScrollState()
                
                // Feature toggles forward the feature id. Both the navigate arrow and the save
                // button emit a save-and-continue event, while "deactivate anyway" emits
                // OnTurnOffAnyway.
                SolutionScreenComposable(
                    modifier = Modifier.height(500.dp),
                    scrollState = scrollState,
                    availableFeatures = uiState.availableFeatures,
                    onFeatureToggle = { featureId ->
                        onEvent(DeactivationFeedbackEvent.OnSolutionFeatureToggled(featureId))
                    },
                    onFeatureNavigate = { featureId ->
                        onEvent(DeactivationFeedbackEvent.OnSaveAndContinueAction)
                    },
                    onDeactivateAnyway = {
                        onEvent(DeactivationFeedbackEvent.OnTurnOffAnyway)
                    },
                    onSaveAndContinue = {
                        onEvent(DeactivationFeedbackEvent.OnSaveAndContinue)
                    }
                )
            }
            DeactivationScreen.PersonalizationScreen -> {
                // Third screen - personalization
                val height = when {
                    uiState.selectedPresetId != null -> 300.dp // Space for selected preset description etc
                    else -> 300.dp
                }
                // Fixed 300 dp height in either preset case, always scrollable, with 12 dp spacing
                // between children.
                BaseDeactivationCard(
                    modifier = Modifier.height(height),
                    scrollable = true,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.deactivation_personalization_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 20.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Preset options - simple selection only
                    
                    PersonalizationPresets(
                        selectedPresetId = uiState.selectedPresetId,
                        onPresetSelect = { presetId ->
                            onEvent(DeactivationFeedbackEvent.OnPresetSelected(presetId))
                        }
                    )
                }
            }

        }
    }
    
}

/**
 * Bridges the view model into the dialog and applies DeactivationTheme with false as its argument.
 */
@Composable
fun DeactivationFeedbackContent(
    viewModel: DeactivationViewModel
) {
    // Collection pauses while the lifecycle is below STARTED, so the UI stops observing state
    // changes in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()

    DeactivationTheme(false) {
        // Before dialogState arrives (null), the dialog shows no categories at all.
        DeactivationFeedbackDialog(
            uiState = uiState,
            categories = dialogState?.categories ?: emptyList(),
            onEvent = viewModel::handleEvent
        )

        // Read the pending care flash message from DeactivationEventBus
        val persisted by com.selrofen.app.ui.deactivation.presentation.DeactivationEventBus.persistedPendingFlash.collectAsState(initial = null)
        // Use persisted pending message directly
        val pending = persisted
        // With no pending flash, this stays null and the effect below shows nothing.
        val message = pending?.message

        // Create a Compose snackbar host state so we can show snackbars from Compose context
        val snackbarHostState = remember { androidx.compose.material3.SnackbarHostState() }
        // The effect restarts only when the message text changes. That cancels any snackbar still
        // showing, and a repeated identical message is not shown again.
        LaunchedEffect(message) {
            if (!message.isNullOrEmpty()) {
                // Show the snackbar
                snackbarHostState.showSnackbar(message, duration = androidx.compose.material3.SnackbarDuration.Short)
            }
        }

        // Snackbar host
        androidx.compose.material3.SnackbarHost(hostState = snackbarHostState)

    }

}
