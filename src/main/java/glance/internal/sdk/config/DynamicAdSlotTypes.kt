/*
 * Lowercase strings that DynamicAdSlotType.fromString matches and that each constant stores as its
 * value.
 */
package glance.internal.sdk.config

internal object DynamicAdSlotTypes {
    const val MERGE = "merge"
    const val APPEND = "append"
}
