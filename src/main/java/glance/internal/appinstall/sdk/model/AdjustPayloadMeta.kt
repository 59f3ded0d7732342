package glance.internal.appinstall.sdk.model

/**
 * The Adjust preload attribution of one package, kept until the package is installed: tracker, click
 * id and, when dynamicTs, the range of the random lag added to the install time.
 */
data class AdjustPayloadMeta(
    val tracker: String?,
    val clickId: String?,
    val dynamicTs: Boolean,
    val minLagInSec: Int,
    val maxLagInSec: Int,
)
