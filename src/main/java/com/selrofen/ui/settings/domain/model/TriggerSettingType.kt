package com.selrofen.ui.settings.domain.model

/**
 * Defines the different trigger settings types.
 */
enum class TriggerSettingType {
    /**
     * This is the only constant, so a when over this type needs just one branch.
     */
    SHOW_ON_LOCKSCREEN
}
