/*
 * Names the two migration targets, type 1 and type 4.
 */
package glance.sdk.migration

enum class MigrationType {
    MIGRATE_TO_TYPE_1,
    MIGRATE_TO_TYPE_4,
}
