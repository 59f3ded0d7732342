package glance.content.sdk.model

import java.io.Serializable

/**
 * What the viewability (OM SDK) check of a glance needs: the verification script URL, its parameters and the vendor.
 */
data class ViewabilityDetails(
    val validationUrl: String,
    val verificationParam: String,
    val vendorKey: String?,
) : Serializable
