package com.selrofen.home.presentation.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/** The view model of a home tab's container, as its CTA screen reads it. */
abstract class HomeContainerViewModel : ViewModel() {
    /** Whether the container shows its CTA as a card (true) or full screen; null where it has no say. */
    abstract fun compactModeFlow(): Flow<Boolean>?

    abstract fun homeContent(): Content?

    /** The container's content: the ids of the sources its screens are opened from. */
    interface Content {
        fun sourceIdFlow(): Flow<String>
    }
}
