package com.selrofen.ui.settings.base

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Generic base Activity for all Settings screens.
 *
 * Responsibilities:
 * - Activity lifecycle
 * - ViewModel wiring
 * - Event collection (Effect → UI)
 * - Compose setContent host
 *
 * VM must:
 * - Extend [BaseSettingsViewModel]
 */
abstract class BaseSettingsActivity<
        VM : BaseSettingsViewModel> : AppCompatActivity() {

    // --------------------------------------------------
    // ABSTRACT CONTRACT (MANDATORY IMPLEMENTATION)
    // --------------------------------------------------

    /**
     * Provide ViewModel instance.
     */
    abstract fun getViewModel(): VM

    /**
     * Render UI based on current state and intent emitting lambda.
     */
    @Composable
    abstract fun RenderContent(
        state: SettingsState,
        emitIntent: (SettingsIntent) -> Unit
    )

    /**
     * Handle screen-specific navigation.
     */
    abstract fun handleEffect(route: SettingsRoute)

    // --------------------------------------------------
    // LIFECYCLE
    // --------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContent runs after super.onCreate so the activity is set up before composition
        // starts.
        super.onCreate(savedInstanceState)

        setContent {
            val viewModel = getViewModel()
            val state by viewModel.state.collectAsState()

            // Collect one-off events while the activity is at least started
            LaunchedEffect(Unit) {
                // With the Unit key this effect starts once and is not restarted on recomposition.
                // Collection pauses below STARTED and resumes on return, and collectLatest cancels
                // unfinished handling when a newer event arrives.
                getViewModel().events
                    .flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.STARTED
                    )
                    .collectLatest { route ->
                        when (route) {

                            is SettingsEvent.ShowToast -> {
                                getString(route.resId).let {
                                    Toast.makeText(
                                        this@BaseSettingsActivity,
                                        it,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            is SettingsEvent.Navigate -> {
                                handleEffect(route.route)
                            }
                        }
                    }
            }

            // Host RenderContent with state and intent emitter
            RenderContent(state, viewModel::handleIntent)
        }
    }
}
