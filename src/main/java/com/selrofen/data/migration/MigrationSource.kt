/*
 * Fixed set of migration source labels, with ordinals following declaration order.
 */
package com.selrofen.data.migration

enum class MigrationSource {
    AUTO,
    AUTO_T1,
    AUTO_T4,
    SETTINGS,
    GALLERY,
    HIGHLIGHTS,
    REACTIVATION
}
