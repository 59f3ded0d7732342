/*
 * Settings for the type-X-to-type-2 migration; any field left out defaults to off, no user-state
 * reset and user override allowed, and @Keep stops shrinking from renaming it.
 */
package com.selrofen.data.model

import androidx.annotation.Keep

@Keep
data class TypeXToType2MigrationData(
    val enable: Boolean? = IS_TYPE_X_TO_TYPE_2_ENABLED,
    val isResetUserState: Boolean? = IS_RESET_USER_STATE_DEFAULT,
    val isUserOverriddenAllowed: Boolean? = IS_USER_OVERRIDDEN_ALLOWED_DEFAULT,
) {
    companion object {
        const val IS_TYPE_X_TO_TYPE_2_ENABLED = false
        const val IS_USER_OVERRIDDEN_ALLOWED_DEFAULT = true
        const val IS_RESET_USER_STATE_DEFAULT = false
    }
}
