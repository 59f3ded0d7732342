/*
 * Names the kinds of migration as plain constants.
 */
package com.selrofen.data.domain

enum class MigrationType {
    RESET_STATE,
    INITIAL_MIGRATE_STATE,
    OVERRIDDEN_BY_USER,
    USER_TYPE_MIGRATION,
}
