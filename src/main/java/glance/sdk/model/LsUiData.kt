/*
 * Holds nullable UI flags plus an optional user type defaulting to null.
 */
package glance.sdk.model

data class LsUiData(
    val isPW: Boolean?,
    val isTappableRibbonVisible: Boolean?,
    val isTaglineVisible: Boolean?,
    val isCtaVisible: Boolean?,
    val userType: String? = null,
)
