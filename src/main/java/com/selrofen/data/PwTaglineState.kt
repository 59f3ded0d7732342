package com.selrofen.data

/**
 * Represents the state of the tagline.
 */
enum class PwTaglineState {
    DISABLED,
    /**
     * Two enabled states keep config-driven and user-driven enablement apart.
     */
    ENABLED_BY_CONFIG,
    ENABLED_BY_USER,
}
