// Stand-in for the viewability SDK's session config (see ../Viewability.kt): the vendor's validation URL, its
// verification parameters and key.
package glance.viewability.sdk.models

data class ViewabilityConfig(val validationUrl: String?, val verificationParam: String?, val vendorKey: String?)
