package com.selrofen.app.ui.deactivation.compose

// Enum for screen navigation
enum class DeactivationScreen {
    /**
     * AnimatedContent compares these values to choose between fade and slide.
     */
    ReasonSelection,    // First screen - reason categories and entries
    SolutionScreen,     // Solution features after reason selection
    PersonalizationScreen // Personalization presets
}
