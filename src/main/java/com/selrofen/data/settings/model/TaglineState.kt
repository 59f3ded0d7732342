/*
 * Lists tagline setting states, including missing, inapplicable and unknown cases.
 */
package com.selrofen.data.settings.model

enum class TaglineState {
    ON, OFF, SETTINGS_NOT_FOUND, NOT_APPLICABLE, UNKNOWN
}
