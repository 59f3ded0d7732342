/*
 * Pairs each GpId availability state with the short string held in value.
 */
package glance.mobile.ads.utils

enum class GpIdState(val value: String) {
    NOT_AVAILABLE("NA"),
    AVAILABLE("A"),
    UNKNOWN("unknown"),
    NULL("NULL")
}
