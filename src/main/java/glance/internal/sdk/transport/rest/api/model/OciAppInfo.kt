package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Body of GET api/v0/oci/campaign/{userId}: the app a one-click-install campaign offers. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OciAppInfo(val campaignId: String? = null, val packageName: String? = null, val region: String? = null)
