/*
 * Runs a deactivation flow across three screens: reason selection, personalization with followable
 * categories, and a solution screen of retention toggles. Screen, reasons, selections and
 * solutions live in one immutable DeactivationUiState that is replaced through update and copy.
 * The category list is held in its own StateFlow. The UI sends every input through onAction, which
 * dispatches to private handlers, and one-shot outcomes (messages, saved, turned off, category
 * filter, close) go out on the events SharedFlow. initialize must be called to start loading
 * reasons and categories, and every use-case call runs in a viewModelScope coroutine.
 */
package com.selrofen.app.ui.deactivation.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.app.domain.category.usecase.CategoryUseCase
import com.selrofen.app.domain.deactivation.model.DeactivationReason
import com.selrofen.app.domain.deactivation.model.RetentionSolutionType
import com.selrofen.app.domain.deactivation.usecase.DeactivationReasonsUseCase
import com.selrofen.app.ui.deactivation.compose.CategoryItem
import com.selrofen.app.ui.deactivation.compose.DeactivationEvent
import com.selrofen.app.ui.deactivation.compose.DeactivationScreen
import com.selrofen.app.ui.deactivation.compose.DeactivationStateKeys
import com.selrofen.app.ui.deactivation.compose.DeactivationUiState
import com.selrofen.app.ui.deactivation.compose.SolutionFeature
import com.selrofen.app.ui.deactivation.compose.SolutionFeatureType
import com.selrofen.app.ui.deactivation.domain.usecase.DeactivationSettingsUseCase
import com.selrofen.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the application context, which is used here only to resolve string resources into
 * titles, descriptions and messages.
 */
@HiltViewModel
class DeactivationViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val reasonsUseCase: DeactivationReasonsUseCase,
    private val settingsUseCase: DeactivationSettingsUseCase,
    private val categoryUseCase: CategoryUseCase,
) : ViewModel() {

    /**
     * Every change goes through update, which retries the copy lambda on a concurrent write, so
     * coroutines that finish at different times do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(DeactivationUiState())
    val uiState: StateFlow<DeactivationUiState> = _uiState

    /**
     * The isSubscribed flags in this list can be set ahead of the server result by
     * persistCategorySubscription and flipped back if that call fails.
     */
    private val _categories = MutableStateFlow<List<CategoryItem>>(emptyList())
    val categories: StateFlow<List<CategoryItem>> = _categories

    /**
     * With no replay, an event emitted while nothing collects is not kept; the buffer lets tryEmit
     * hand an event to a collector that is busy (without one, tryEmit drops it whenever one collects).
     */
    private val _events = MutableSharedFlow<DeactivationEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<DeactivationEvent> = _events

    /**
     * The two loads run as independent coroutines, so either reasons or categories may arrive
     * first; calling this again reloads both.
     */
    fun initialize() {
        loadReasons()
        loadCategories()
    }

    /**
     * ToggleCategory only changes the local selection, while ToggleCategoryFollow persists a
     * subscription; Toggle handles reasons and ToggleSolution handles retention toggles.
     */
    fun onAction(action: DeactivationAction) {
        when (action) {
            is DeactivationAction.Toggle ->  onToggleReason(action.id)
            DeactivationAction.CloseReasons -> handleClose()
            DeactivationAction.CloseSolutions -> handleClosePersonalization()
            DeactivationAction.CloseCategory -> handleCloseCategory()

            DeactivationAction.OnSaveAndContinue -> handleSaveAndContinue()
            DeactivationAction.OnTurnOff -> handleTurnOff()
            DeactivationAction.OnPersonalizationAction -> showPersonalizationScreen()
            DeactivationAction.OnOkayEnabled -> showSolutionScreen()
            DeactivationAction.Back -> handleBack()

            is DeactivationAction.ToggleSolution -> toggleSolution(action.id)

            is DeactivationAction.ToggleCategory -> onToggleCategory(action.id)
            is DeactivationAction.ToggleCategoryFollow -> onToggleCategoryFollow(action.id)
            DeactivationAction.CloseFollowing -> handleCloseFollowing()
        }
    }

    /**
     * Membership is flipped on a copy of the set, and the count is always set to the set's size:
     * with {a}, toggling "b" gives {a, b} and count 2, and toggling "a" then gives {b} and count
     * 1.
     */
    private fun onToggleCategory(categoryId: String) {
        _uiState.update { current ->
            val selection = current.selectedCategoryIds.toMutableSet()

            if (selection.contains(categoryId)) {
                selection.remove(categoryId)
            } else {
                selection.add(categoryId)
            }

            current.copy(
                selectedCategoryIds = selection,
                enabledCategoryCount = selection.size
            )
        }
    }

    /**
     * Works the same way as category toggling: the copied set keeps the previous state object
     * unchanged, and enabledReasonCount stays equal to the number of selected ids.
     */
    private fun onToggleReason(reasonId: Int) {
        _uiState.update { state ->
            val selected = state.selectedReasonIds.toMutableSet()

            if (selected.contains(reasonId)) {
                selected.remove(reasonId)
            } else {
                selected.add(reasonId)
            }

            state.copy(
                selectedReasonIds = selected,
                enabledReasonCount = selected.size
            )
        }
    }

    private fun handleBack() {
        // The Solution screen goes back to Personalization, Personalization goes back to
        // Reason; Reason is the first screen, so Back does nothing there.
        when (_uiState.value.screen) {
            DeactivationScreen.PersonalizationScreen -> {
                _uiState.update { it.copy(screen = DeactivationScreen.ReasonSelection) }
            }

            DeactivationScreen.SolutionScreen -> {
                _uiState.update { it.copy(screen = DeactivationScreen.PersonalizationScreen) }
            }

            DeactivationScreen.ReasonSelection -> Unit
        }
    }

    // ---------------------------
    // ACTIONS
    // ---------------------------

    private fun handleClosePersonalization() {
        // Close dialog without applying filter
        _events.tryEmit(DeactivationEvent.Close)
    }

    /**
     * The filter carrying the selected category ids is emitted before Close, so a collector
     * handles the selection before the dialog is dismissed.
     */
    private fun handleCloseFollowing() {
        _events.tryEmit(DeactivationEvent.ApplyCategoryFilter(_uiState.value.selectedCategoryIds))
        _events.tryEmit(DeactivationEvent.Close)
    }

    /**
     * Runs in this order: apply the setting for each enabled solution, save that enabled list,
     * emit Saved with the selected reasons, then emit Close after a 100 ms pause.
     */
    private fun handleSaveAndContinue() {
        viewModelScope.launch {
            enableUserDefinedToggle()
            // The state is read after enableUserDefinedToggle has suspended, so the list reflects
            // any toggle that landed in the meantime.
            val enabledSolutions = _uiState.value.solutions.filter { it.enabled }
            settingsUseCase.saveSolutions(enabledSolutions)
            _events.tryEmit(DeactivationEvent.Saved(getSelectedReasons()))
            delay(100)
            _events.tryEmit(DeactivationEvent.Close)
        }
    }

    // Applies the settings of every solution the user switched on
    private suspend fun enableUserDefinedToggle() {
        // Each updateSettings call suspends before the next one starts, so settings are applied
        // one at a time in list order; if no solution is enabled, nothing runs.
        _uiState.value.solutions
            .filter { it.enabled }
            .forEach { updateSettings(it.key, true) }
    }

    /**
     * The turnOff call receives the reason titles, which are localized strings resolved in
     * loadReasons, plus an empty second list, while TurnedOff carries the full reason objects;
     * Close follows 100 ms later.
     */
    private fun handleTurnOff() {
        viewModelScope.launch {
            val selectedReasons = getSelectedReasons()
            val selectedReasonTitles = selectedReasons.map { it.title }
            settingsUseCase.turnOff(selectedReasonTitles, emptyList())
            _events.tryEmit(DeactivationEvent.TurnedOff(selectedReasons))
            delay(100)
            _events.tryEmit(DeactivationEvent.Close)
        }
    }

    // ---------------------------
    // HELPERS
    // ---------------------------
    private fun getSelectedReasons(): List<DeactivationReason> {
        // The result keeps the order of the loaded reasons, not the order of selection. It is
        // empty until loadReasons has finished, and selected ids that match no loaded reason are
        // dropped.
        val state = _uiState.value
        return state.reasons.filter { state.selectedReasonIds.contains(it.id) }
    }

    /**
     * Runs at initialize and again each time personalization is shown. Every run replaces the
     * whole list, and subscribedCategoryIds is rebuilt only here, from the flags as loaded.
     */
    private fun loadCategories() {
        viewModelScope.launch {
            val categories = categoryUseCase.getCategories()
            _categories.value = categories

            // Track which categories are already subscribed
            val subscribedIds = categories
                .filter { it.isSubscribed }
                .map { it.id }
                .toSet()

            // Update UI state with subscribed IDs
            _uiState.update {
                it.copy(
                    subscribedCategoryIds = subscribedIds
                )
            }
        }
    }

    /**
     * Handle category follow/unfollow action
     */
    private fun onToggleCategoryFollow(categoryId: String) {
        // Flip the current follow state and persist the subscription
        val isSubscribed = _categories.value.find { it.id == categoryId }?.isSubscribed ?: false
        // An id that is not in the list counts as not subscribed; persistCategorySubscription then
        // returns without acting, because it finds no category.
        persistCategorySubscription(categoryId, !isSubscribed)
    }

    /**
     * Resource ids are resolved into strings once, when loading, so titles and descriptions keep
     * the locale that was active at that moment.
     */
    private fun loadReasons() {
        viewModelScope.launch {
            val reasons = reasonsUseCase.getReasons().map {
                DeactivationReason(id = it.id, title = context.getString(it.titleRes), description = context.getString(it.descRes))
            }
            _uiState.update { it.copy(reasons = reasons) }
        }
    }

    /**
     * Shows the new state at once and confirms it afterwards. For example, tapping follow on an
     * unsubscribed category shows it as subscribed straight away; if updateSubscription returns
     * false, the flag is restored and a failure message is emitted. Missing or non-followable
     * categories are skipped with no message.
     */
    private fun persistCategorySubscription(categoryId: String, isSubscribed: Boolean) {
        viewModelScope.launch {
            // The category is captured before the list changes, so its name is still available for
            // the message whichever way the call ends.
            val category = _categories.value.find { it.id == categoryId }
            if (category == null || !category.isFollowable) return@launch

            // Update local list
            _categories.update { list ->
                list.map { cat ->
                    if (cat.id == categoryId) {
                        cat.copy(isSubscribed = isSubscribed)
                    } else cat
                }
            }

            // Persist via UseCase
            val success = categoryUseCase.updateSubscription(categoryId, category.name, isSubscribed)
            if (success) {
                val msg = if (isSubscribed) context.getString(
                    R.string.deactivation_category_followed,
                    category.name
                )
                else context.getString(R.string.deactivation_category_unfollowed, category.name)

                _events.tryEmit(DeactivationEvent.ShowMessage(msg))
            } else {
                // Negating the requested value restores the flag that was shown before the
                // optimistic update.
                _categories.update { list ->
                    list.map { cat ->
                        if (cat.id == categoryId) cat.copy(isSubscribed = !isSubscribed)
                        else cat
                    }
                }
                _events.tryEmit(DeactivationEvent.ShowMessage(context.getString(R.string.deactivation_category_update_failed)))
            }
        }
    }

    /**
     * Sends the selected reason titles to trackReasons in its own coroutine, without waiting for
     * the result.
     */
    private fun sendReasonScreenEvent(selectedReasons: List<DeactivationReason>) {
        viewModelScope.launch {
            val selectedReasonTitles = selectedReasons.map { it.title }
            settingsUseCase.trackReasons(selectedReasonTitles)
        }
    }

    /* Screen navigation */

    private fun showPersonalizationScreen() {
        // The screen changes at once; loadCategories starts its own coroutine, so the outer launch
        // finishes immediately and categories refresh afterwards.
        _uiState.update { it.copy(screen = DeactivationScreen.PersonalizationScreen) }
        viewModelScope.launch {
            loadCategories()
        }
    }

    private fun handleClose() {
        _events.tryEmit(DeactivationEvent.Close)
    }

     /**
      * Goes back to personalization and emits the current category selection as a filter; unlike
      * handleCloseFollowing, it emits no Close.
      */
     private fun handleCloseCategory() {
        _uiState.update { it.copy(screen = DeactivationScreen.PersonalizationScreen) }
        _events.tryEmit(DeactivationEvent.ApplyCategoryFilter(_uiState.value.selectedCategoryIds))
    }

    /**
     * Builds the solution list from the use case, mapping each known key to its string resources;
     * any other key gets empty title and description. An icon is set only for Personalize,
     * Feedback and unknown keys, and the others keep SolutionFeature's default. The screen
     * switches only after getSolutions returns.
     */
    private fun showSolutionScreen() {
        viewModelScope.launch {
            val solutionScreen = reasonsUseCase.getSolutions()
            val previouslyChanged = _uiState.value.enabledSolutionIds
            val currentChanged = _uiState.value.changedSolutionIds.toMutableSet()

            val solutionFeatureList = solutionScreen.map { toggle ->
                val solutionKey: String = toggle.key
                var feature = when (solutionKey) {
                    DeactivationStateKeys.BatterySaver.key -> SolutionFeature(
                        key = solutionKey,
                        title = context.getString(R.string.deactivation_battery_saver),
                        description = context.getString(R.string.deactivation_battery_saver_desc),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )

                    DeactivationStateKeys.DataSaver.key -> SolutionFeature(
                        key = solutionKey,
                        title = context.getString(R.string.deactivation_data_saver),
                        description = context.getString(R.string.deactivation_data_saver_desc),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )

                    DeactivationStateKeys.Wallpaper.key -> SolutionFeature(
                        key = solutionKey,
                        title = context.getString(R.string.deactivation_wallpaper),
                        description = context.getString(R.string.deactivation_wallpaper_desc),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )

                    DeactivationStateKeys.KidsMode.key -> SolutionFeature(
                        key = solutionKey,
                        title = context.getString(R.string.deactivation_kids_mode),
                        description = context.getString(R.string.deactivation_kids_mode_desc),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )

                    DeactivationStateKeys.Personalize.key -> SolutionFeature(
                        key = solutionKey,
                        title = context.getString(R.string.deactivation_personalize),
                        description = context.getString(R.string.deactivation_personalize_desc),
                        icon = toggle.type.toFeatureType(),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )

                    DeactivationStateKeys.Feedback.key -> SolutionFeature(
                        key = solutionKey,
                        title = context.getString(R.string.deactivation_feedback),
                        description = context.getString(R.string.deactivation_feedback_desc),
                        icon = toggle.type.toFeatureType(),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )

                    else -> SolutionFeature(
                        key = solutionKey,
                        title = "",
                        description = "",
                        icon = toggle.type.toFeatureType(),
                        enabled = toggle.enabled,
                        solutionId = toggle.solutionId
                    )
                }
                // An id already in enabledSolutionIds forces the feature on, whatever
                // toggle.enabled says, and marks it as changed. For example, with
                // enabledSolutionIds {5}, a toggle with id 5 and enabled false is shown enabled,
                // and 5 is added to changedSolutionIds.
                if (toggle.solutionId != null && previouslyChanged.contains(toggle.solutionId)) {
                    feature = feature.copy(enabled = true)
                    currentChanged.add(toggle.solutionId)
                }
                feature
            }

            // The screen, the solutions and the changed ids are replaced in a single update, so
            // the solution screen never appears with the previous list.
            _uiState.update { state ->
                state.copy(
                    screen = DeactivationScreen.SolutionScreen,
                    solutions = solutionFeatureList,
                    changedSolutionIds = currentChanged
                )
            }


            // Send analytics event

            val selectedReasons = getSelectedReasons()
            // Sends the keys of enabled features, and a list that holds reason titles, to
            // saveRetention after the new state has been published.
            val selectedFeatureIds = solutionFeatureList.filter { it.enabled }.map { it.key }
            val selectedReasonIds = selectedReasons.map { it.title }
            settingsUseCase.saveRetention(selectedReasonIds, selectedFeatureIds)
        }
    }

    /**
     * Enum valueOf matches by constant name and throws IllegalArgumentException if
     * SolutionFeatureType has no constant with the same name as the RetentionSolutionType.
     */
    private fun RetentionSolutionType.toFeatureType(): SolutionFeatureType =
        SolutionFeatureType.valueOf(name)

    /**
     * Finds the feature by key. A feature with no solutionId cannot be toggled, and an unknown key
     * does nothing.
     */
    private fun toggleSolution(featureId: String) {
        viewModelScope.launch {
            val feature = _uiState.value.solutions
                .find { it.key == featureId } ?: return@launch

            // Only proceed if solutionId exists
            val solutionId = feature.solutionId ?: return@launch

            val previousState = feature.enabled
            val updatedState = !previousState

            // Update UI + tracking sets
            _uiState.update { state ->
                // 1. Update UI
                val updatedList = state.solutions.map {
                    if (it.key == featureId) it.copy(enabled = updatedState) else it
                }

                // 2. Track changed solutions
                val changed = _uiState.value.changedSolutionIds.toMutableSet().apply {
                    // Toggling the same solution twice leaves changedSolutionIds as it was: 7 is
                    // added on the first toggle and removed on the second.
                    if (contains(solutionId)) remove(solutionId) else add(solutionId)
                }

                // The id is removed from enabledSolutionIds only when the feature goes from on to
                // off; turning it on leaves the set unchanged.
                val enabledSolutions = _uiState.value.enabledSolutionIds.toMutableSet().apply {
                    if (previousState) remove(solutionId)
                }

                state.copy(
                    enabledSolutionIds = enabledSolutions,
                    solutions = updatedList,
                    changedSolutionIds = changed
                )
            }

            // The setting is applied on every toggle, keyed by the feature key rather than by
            // solutionId.
            updateSettings(featureId, updatedState)
        }
    }

    // Applies a toggled solution to its setting
    private suspend fun updateSettings(featureId: String, enabled: Boolean) {
        settingsUseCase.updateSetting(featureId, enabled)
    }
}
