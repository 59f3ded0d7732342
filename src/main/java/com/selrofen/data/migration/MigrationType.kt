/*
 * Two migration targets, with ordinals following declaration order and type 1 first.
 */
package com.selrofen.data.migration

enum class MigrationType {
    MIGRATE_TO_TYPE_1,
    MIGRATE_TO_TYPE_4
}
