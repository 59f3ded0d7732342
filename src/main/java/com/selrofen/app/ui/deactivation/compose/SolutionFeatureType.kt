package com.selrofen.app.ui.deactivation.compose

// Enum for solution feature types
enum class SolutionFeatureType {
    TOGGLE,     // Simple toggle switch
    ARROW,      // Navigation arrow
    TEXT_INPUT  // Text input field
}
